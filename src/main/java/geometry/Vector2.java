package geometry;

/**
 * A direction on the wave grid.
 */
public class Vector2 {
    public float x;
    public float y;

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setFrom(Vector2 v) {
        set(v.x, v.y);
    }

    /** Length 1 in place; a zero vector stays zero. */
    public Vector2 normalize() {
        float l = (float) Math.sqrt(x * x + y * y);
        if (l != 0) set(x / l, y / l);
        return this;
    }

    public Vector2 scale(float f) {
        set(x * f, y * f);
        return this;
    }

    /** Dot product with the grid position (x, y) of v. */
    public float dot(Vector3 v) {
        return x * v.x + y * v.y;
    }
}
