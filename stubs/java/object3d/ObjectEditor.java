// Stand-in for the 3D engine's polygon editor of one object (jPCT-AE PolygonManager): textures and UVs per polygon.
package object3d;

public class ObjectEditor {

    private final Object3D object;

    public ObjectEditor(Object3D object) {
        this.object = object;
    }

    public int getMaxPolygonId() {
        return object.geometry.polygonCount;
    }

    public int getPolygonTexture(int polygon) {
        return object.textureIds[polygon];
    }

    /** u, v of one corner (0..2) of the polygon, in x, y. */
    public Vector3 getTextureUV(int polygon, int corner) {
        int slot = object.geometry.polyIndices[polygon][corner];
        return Vector3.of(object.vertexData.texU[slot], object.vertexData.texV[slot], 0);
    }

    public void setPolygonTexture(int polygon, PolygonBatch info) {
        int[] slots = object.geometry.polyIndices[polygon];
        float[][] uv = {{info.x0[0], info.y0[0]}, {info.x1[0], info.y1[0]}, {info.x2[0], info.y2[0]}};
        for (int c = 0; c < 3; c++) {
            object.vertexData.texU[slots[c]] = uv[c][0];
            object.vertexData.texV[slots[c]] = uv[c][1];
        }
        object.textureIds[polygon] = info.tags[0];
    }
}
