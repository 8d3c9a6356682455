// Stand-in for the 3D engine's mesh (jPCT-AE Mesh): keeps vertices, normals and polygons, draws nothing.
package object3d;

import X0.r_2;

import java.util.List;

public class MeshData {

    public float[] posX, posY, posZ;
    public float[] normX, normY, normZ;
    /** vertex number of each index slot */
    public int[] vertexTags;
    /** three index slots per polygon */
    public int[][] polyIndices;
    public int vertexCapacity;
    public int vertexCount;
    public int indexCount;
    public int polygonCount;
    /** first and last vertex of the bounding box corners, 0 when there is no box */
    public int rangeStart, rangeEnd;
    public boolean staticMesh;
    public boolean vertexDataReady;
    public Object compiledMesh;
    public List extraList;
    private r_2 updater;

    public MeshData(int size) {
        vertexCapacity = size;
        posX = new float[size];
        posY = new float[size];
        posZ = new float[size];
        normX = new float[size];
        normY = new float[size];
        normZ = new float[size];
        vertexTags = new int[size];
        polyIndices = new int[size / 3 + 1][3];
    }

    public MeshData copyMesh(boolean withNormals) {
        MeshData m = new MeshData(vertexCapacity);
        System.arraycopy(posX, 0, m.posX, 0, vertexCapacity);
        System.arraycopy(posY, 0, m.posY, 0, vertexCapacity);
        System.arraycopy(posZ, 0, m.posZ, 0, vertexCapacity);
        if (withNormals) {
            System.arraycopy(normX, 0, m.normX, 0, vertexCapacity);
            System.arraycopy(normY, 0, m.normY, 0, vertexCapacity);
            System.arraycopy(normZ, 0, m.normZ, 0, vertexCapacity);
        }
        System.arraycopy(vertexTags, 0, m.vertexTags, 0, vertexCapacity);
        for (int i = 0; i < polyIndices.length; i++) {
            m.polyIndices[i] = polyIndices[i].clone();
        }
        m.vertexCount = vertexCount;
        m.indexCount = indexCount;
        m.polygonCount = polygonCount;
        m.rangeStart = rangeStart;
        m.rangeEnd = rangeEnd;
        m.staticMesh = staticMesh;
        return m;
    }

    /** Number of mesh vertices, the bounding box corners left out. */
    int meshVertices() {
        return rangeStart != 0 ? rangeStart : vertexCount;
    }

    /** minX, maxX, minY, maxY, minZ, maxZ of the mesh vertices */
    public float[] getBounds() {
        float[] b = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        int n = meshVertices();
        for (int i = 0; i < n; i++) {
            b[0] = Math.min(b[0], posX[i]);
            b[1] = Math.max(b[1], posX[i]);
            b[2] = Math.min(b[2], posY[i]);
            b[3] = Math.max(b[3], posY[i]);
            b[4] = Math.min(b[4], posZ[i]);
            b[5] = Math.max(b[5], posZ[i]);
        }
        if (n == 0) {
            b = new float[6];
        }
        return b;
    }

    /** Mean of the mesh vertices. */
    public Vector3 calcCenter() {
        Vector3 c = new Vector3();
        int n = meshVertices();
        for (int i = 0; i < n; i++) {
            c.x += posX[i];
            c.y += posY[i];
            c.z += posZ[i];
        }
        if (n > 0) {
            c.x /= n;
            c.y /= n;
            c.z /= n;
        }
        return c;
    }

    /** Bakes the rotation and scale of m about the pivot into the vertices and normals. */
    public void applyMatrices(MaterialProvider m, float px, float py, float pz, float scale) {
        float[][] d = m.data;
        for (int i = 0; i < vertexCount; i++) {
            float x = posX[i] - px, y = posY[i] - py, z = posZ[i] - pz;
            posX[i] = x * d[0][0] + y * d[1][0] + z * d[2][0] + px;
            posY[i] = x * d[0][1] + y * d[1][1] + z * d[2][1] + py;
            posZ[i] = x * d[0][2] + y * d[1][2] + z * d[2][2] + pz;
            x = normX[i];
            y = normY[i];
            z = normZ[i];
            normX[i] = (x * d[0][0] + y * d[1][0] + z * d[2][0]) / scale;
            normY[i] = (x * d[0][1] + y * d[1][1] + z * d[2][1]) / scale;
            normZ[i] = (x * d[0][2] + y * d[1][2] + z * d[2][2]) / scale;
        }
    }

    /** Bakes the translation and origin rows into the vertices. */
    public void transformTo(MaterialProvider translation, MaterialProvider origin) {
        float[] t = translation.data[3], o = origin.data[3];
        for (int i = 0; i < vertexCount; i++) {
            posX[i] += t[0] + o[0];
            posY[i] += t[1] + o[1];
            posZ[i] += t[2] + o[2];
        }
    }

    /** Computes a face normal for every vertex of every polygon. */
    public void finalizeMesh() {
        for (int p = 0; p < polygonCount; p++) {
            int a = vertexTags[polyIndices[p][0]], b = vertexTags[polyIndices[p][1]], c = vertexTags[polyIndices[p][2]];
            float ux = posX[b] - posX[a], uy = posY[b] - posY[a], uz = posZ[b] - posZ[a];
            float vx = posX[c] - posX[a], vy = posY[c] - posY[a], vz = posZ[c] - posZ[a];
            float nx = uy * vz - uz * vy, ny = uz * vx - ux * vz, nz = ux * vy - uy * vx;
            float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
            if (len == 0) continue;
            for (int v : new int[]{a, b, c}) {
                normX[v] = nx / len;
                normY[v] = ny / len;
                normZ[v] = nz / len;
            }
        }
    }

    public void finish(Scene scene, Object3D object) {
        finalizeMesh();
    }

    public void prepareVertexData(VertexBuffer buffer) {
        vertexDataReady = true;
    }

    /** Marks the mesh as changing from frame to frame. */
    public void makeDynamic() {
        staticMesh = false;
    }

    public void prepare() {
        finalizeMesh();
    }

    /** Hands the vertices to the updater, which refresh then runs. */
    public void setUpdater(r_2 updater, boolean modifySource) {
        this.updater = updater;
        updater.attach(this, modifySource);
    }

    /** Runs the updater and takes its new vertex positions. */
    public void refresh() {
        if (updater == null) return;
        updater.b();
        Vector3[] out = updater.f();
        for (int i = 0; i < out.length; i++) {
            posX[i] = out[i].x;
            posY[i] = out[i].y;
            posZ[i] = out[i].z;
        }
    }
}
