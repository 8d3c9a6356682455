// Stand-in for the 3D engine's vector (jPCT-AE SimpleVector): x, y, z.
package object3d;

public class Vector3 {
    public static final Vector3 ZERO = new Vector3();
    public static final Vector3 DEFAULT = ZERO;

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

    public static Vector3 create() {
        return new Vector3();
    }

    public static Vector3 zero() {
        return new Vector3();
    }

    public static Vector3 copyOf(Vector3 v) {
        return new Vector3(v.x, v.y, v.z);
    }

    public static Vector3 copy(Vector3 v) {
        return copyOf(v);
    }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void set(Vector3 v) {
        set(v.x, v.y, v.z);
    }

    public void add(Vector3 v) {
        x += v.x;
        y += v.y;
        z += v.z;
    }

    /** A new vector this - v. */
    public Vector3 subtract(Vector3 v) {
        return new Vector3(x - v.x, y - v.y, z - v.z);
    }

    public void scale(float f) {
        x *= f;
        y *= f;
        z *= f;
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    /** A new vector of length 1 in the same direction (this one if its length is 0). */
    public Vector3 normalize() {
        float l = length();
        return l == 0 ? this : new Vector3(x / l, y / l, z / l);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + "," + z + ")";
    }
}
