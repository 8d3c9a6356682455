// Stand-in for one render-queue entry of an Object3D (the polygon range using one texture).
package object3d;

public class RenderEntry {
    public int texIndex;
}
