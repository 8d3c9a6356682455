// Stand-in for the 3D engine's vector (jPCT-AE SimpleVector): x, y, z.
package object3d;

public class Vector3 {
    public float x, y, z;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vector3 of(float x, float y, float z) {
        return new Vector3(x, y, z);
    }
}
