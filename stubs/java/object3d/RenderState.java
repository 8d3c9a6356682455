// Stand-in for the 3D engine's per-object GL render state (Object3D keeps a field of it).
package object3d;

public class RenderState {
}
