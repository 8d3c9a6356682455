// Stand-in for the 3D engine's 3D-to-screen projection (jPCT-AE Interact2D.project3D2D).
package object3d;

public class MatrixUtil {

    /**
     * Writes the screen x, y and the camera depth of the point into out; a point behind the camera
     * gets x = y = -Float.MAX_VALUE.
     */
    public static Vector3 project(Frustum camera, BatchRenderer buffer, Vector3 point, Vector3 out) {
        float[][] m = camera.matrix.data;
        float x = point.x - camera.offsetX, y = point.y - camera.offsetY, z = point.z - camera.offsetZ;
        float cx = x * m[0][0] + y * m[1][0] + z * m[2][0];
        float cy = x * m[0][1] + y * m[1][1] + z * m[2][1];
        float cz = x * m[0][2] + y * m[1][2] + z * m[2][2];
        if (cz <= 0) {
            out.set(-Float.MAX_VALUE, -Float.MAX_VALUE, cz);
            return out;
        }
        float half = buffer.getWidth() / 2f;
        float f = half / (cz * camera.ratioX);
        out.set(half + cx * f, buffer.getHeight() / 2f + cy * f, cz);
        return out;
    }
}
