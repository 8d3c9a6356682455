// Stand-in for the 3D engine's render pass counter read by Object3D.
package object3d;

public class RenderContext {
    public static int passIndex = 0;
}
