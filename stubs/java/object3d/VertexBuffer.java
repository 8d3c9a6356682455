// Stand-in for the 3D engine's per-vertex data (texture coordinates, extra data) of one object.
package object3d;

public class VertexBuffer {

    /** texture coordinates per index slot */
    public float[] texU, texV;
    /** extra texture layers, [slot][index slot] */
    public float[][] texSetU, texSetV;
    public float[] extraData;
    public int count;
    private MeshData mesh;
    private final int size;

    public VertexBuffer(int size, MeshData mesh) {
        this.size = size;
        this.mesh = mesh;
        texU = new float[size];
        texV = new float[size];
    }

    public void attachMesh(MeshData mesh) {
        this.mesh = mesh;
        count = mesh.vertexCount;
    }

    public void allocateExtraData() {
        if (extraData == null) extraData = new float[size * 3];
    }

    public void allocateTextureSets() {
        if (texSetU == null) {
            texSetU = new float[ConfigStatic.texSlots - 1][size];
            texSetV = new float[ConfigStatic.texSlots - 1][size];
        }
    }

    public void clearTextureSets() {
    }

    /** Index of a mesh vertex at this position, or -1. */
    public int findVertex(float x, float y, float z) {
        for (int i = 0; i < mesh.vertexCount; i++) {
            if (mesh.posX[i] == x && mesh.posY[i] == y && mesh.posZ[i] == z) return i;
        }
        return -1;
    }

    public int addVertex(float x, float y, float z) {
        int i = mesh.vertexCount;
        mesh.posX[i] = x;
        mesh.posY[i] = y;
        mesh.posZ[i] = z;
        mesh.vertexCount = i + 1;
        count = mesh.vertexCount;
        return i;
    }
}
