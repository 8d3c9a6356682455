// Stand-in for the 3D engine's pick points of a scene (none are set: nothing is drawn).
package object3d;

public class PickState {
    public int count;
    public boolean[] hit;
    public float[] posX, posY, posZ, radius, hitDistance, screenX, screenY, screenZ, depth;
    public int[] red, green, blue;

    public PickState(int size) {
        hit = new boolean[size];
        posX = new float[size];
        posY = new float[size];
        posZ = new float[size];
        radius = new float[size];
        hitDistance = new float[size];
        screenX = new float[size];
        screenY = new float[size];
        screenZ = new float[size];
        depth = new float[size];
        red = new int[size];
        green = new int[size];
        blue = new int[size];
    }

    public float getDepth(int i) {
        return depth[i];
    }
}
