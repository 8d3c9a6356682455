// Stand-in for the 3D engine's texture info of one triangle (jPCT-AE TextureInfo): texture id and three u, v pairs per layer.
package object3d;

public class PolygonBatch {
    public int count;
    public int[] tags, texIndices;
    public float[] x0, y0, x1, y1, x2, y2;

    public PolygonBatch(int texture, float u0, float v0, float u1, float v1, float u2, float v2) {
        count = 1;
        tags = new int[]{texture};
        texIndices = new int[]{0};
        x0 = new float[]{u0};
        y0 = new float[]{v0};
        x1 = new float[]{u1};
        y1 = new float[]{v1};
        x2 = new float[]{u2};
        y2 = new float[]{v2};
    }
}
