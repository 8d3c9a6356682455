// Stand-in for the 3D engine's multi-texture triangle info (jPCT-AE TextureInfo) read by Object3D.
package object3d;

public class PolygonBatch {
    public int count;
    public int[] tags, texIndices;
    public float[] x0, y0, x1, y1, x2, y2;
}
