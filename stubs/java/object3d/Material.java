// Stand-in for the 3D engine's per-object material settings read by Object3D.
package object3d;

public class Material {
    public int depthBias;
    public boolean requiresVertexData;
}
