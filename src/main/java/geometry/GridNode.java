package geometry;

/**
 * One node of the wave grid: its rest place, its moved place and its normal.
 */
public class GridNode {
    public final Vector3 origin;
    public final Vector3 position = new Vector3();
    public final Vector3 normal = new Vector3();

    public GridNode(Vector3 origin) {
        this.origin = origin;
        position.set(origin);
    }

    public void addNormal(Vector3 n) {
        normal.x += n.x;
        normal.y += n.y;
        normal.z += n.z;
    }

    public void normalizeNormal() {
        float l = (float) Math.sqrt(normal.x * normal.x + normal.y * normal.y + normal.z * normal.z);
        if (l != 0) {
            normal.x /= l;
            normal.y /= l;
            normal.z /= l;
        }
    }
}
