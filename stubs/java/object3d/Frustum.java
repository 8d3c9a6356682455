// Stand-in for the 3D engine's camera (jPCT-AE Camera): keeps its position, rotation and field of view.
package object3d;

public class Frustum {

    /** world-to-camera rotation; the camera looks along its +z */
    public MaterialProvider matrix = new MaterialProvider();
    /** camera position */
    public float offsetX, offsetY, offsetZ;
    /** tangent of the half field of view */
    public float ratioX = 1.25f, ratioY = 1.25f;
    public float skewX, skewY;
    private float minFov = 0.5f, maxFov = 1.5f;

    public void setPosition(Vector3 v) {
        offsetX = v.x;
        offsetY = v.y;
        offsetZ = v.z;
    }

    public Vector3 getPosition() {
        return Vector3.of(offsetX, offsetY, offsetZ);
    }

    /** Rotates the camera by angle (radians) about the axis. */
    public void rotateAxis(Vector3 axis, float angle) {
        Vector3 a = axis.normalize();
        float c = (float) Math.cos(angle), s = (float) Math.sin(angle), t = 1 - c;
        MaterialProvider r = new MaterialProvider();
        float[][] d = r.data;
        d[0][0] = t * a.x * a.x + c;
        d[0][1] = t * a.x * a.y + s * a.z;
        d[0][2] = t * a.x * a.z - s * a.y;
        d[1][0] = t * a.x * a.y - s * a.z;
        d[1][1] = t * a.y * a.y + c;
        d[1][2] = t * a.y * a.z + s * a.x;
        d[2][0] = t * a.x * a.z + s * a.y;
        d[2][1] = t * a.y * a.z - s * a.x;
        d[2][2] = t * a.z * a.z + c;
        matrix.multiply(r);
    }

    /** Turns the camera to look at the target (y points down, as in the engine). */
    public void setTarget(Vector3 target) {
        Vector3 z = target.subtract(getPosition()).normalize();
        Vector3 x = Vector3.of(-z.z, 0, z.x).normalize();
        if (x.length() == 0) x = Vector3.of(1, 0, 0);
        Vector3 y = Vector3.of(z.y * x.z - z.z * x.y, z.z * x.x - z.x * x.z, z.x * x.y - z.y * x.x);
        matrix.identity();
        float[][] d = matrix.data;
        d[0][0] = x.x; d[1][0] = x.y; d[2][0] = x.z;
        d[0][1] = y.x; d[1][1] = y.y; d[2][1] = y.z;
        d[0][2] = z.x; d[1][2] = z.y; d[2][2] = z.z;
    }

    public void setFovLimits(float min, float max) {
        minFov = min;
        maxFov = max;
    }

    /** Sets the field of view, kept within the limits. */
    public void setZoom(float fov) {
        ratioX = Math.max(minFov, Math.min(maxFov, fov));
        ratioY = ratioX;
    }

    public float getSlope() {
        return ratioX;
    }
}
