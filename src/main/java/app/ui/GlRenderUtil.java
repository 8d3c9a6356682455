package app.ui;

import object3d.Frustum;
import object3d.Object3D;
import object3d.ObjectEditor;
import object3d.PolygonBatch;
import object3d.Vector3;

import android.app.Activity;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.Log;

/**
 * GL helper methods.
 */
public abstract class GlRenderUtil {

    private static final String TAG = "e";

    // a default y-axis Vector instance
    protected static final Vector3 yAxis = Vector3.of(0, 1, 0);

    /**
     * Default x-axis vector. translate applies it after the y-axis rotation.
     */
    protected static final Vector3 xAxis = Vector3.of(1, 0, 0);

    // a default z-axis Vector instance
    public static final Vector3 zAxis = Vector3.of(0, 0, 1).normalize();

    /**
     * Setup an OpenGL ES surface to render a 3D scene.
     *
     * @param activity The activity giving access to the layout.
     * @param viewId ID of the GLSurfaceView.
     * @param renderer GLSurfaceView.Renderer instance.
     * @param height Height of the surface.
     * */
    public static GLSurfaceView setupSurface(Activity activity, int viewId, GLSurfaceView.Renderer renderer, int height) {

        // get the surface and set render dimensions
        GLSurfaceView view = (GLSurfaceView) activity.findViewById(viewId);
        // Sets the height directly on the view's existing layout params.
        view.getLayoutParams().height = height;

        if (supportsGlEs2(activity)) {
            // Request an OpenGL ES 2.0 compatible context.
            Log.i(TAG, "Using OpenGL ES 2.0 configuration");
            // The client version must be set before setRenderer is called.
            view.setEGLContextClientVersion(2);
        }
        else {
            // No support for OpenGL ES 2.0 -> fallback to ES 1.0
            Log.i(TAG, "Using OpenGL ES 1.0 configuration");
            view.setEGLContextClientVersion(1);
        }
        // set 32-bit surface color format
        view.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        view.getHolder().setFormat(PixelFormat.RGBA_8888);

        // set the background color to black
        view.setBackgroundColor(Color.BLACK);

        // set the renderer of the surface
        view.setRenderer(renderer);

        view.setZOrderMediaOverlay(true);

        // Keeps the EGL context through pause, where the device allows it, so GL resources need
        // not be rebuilt on resume.
        view.setPreserveEGLContextOnPause(true);
        // Places the surface above the window. This takes precedence over the media-overlay
        // setting above.
        view.setZOrderOnTop(true);
        view.setAlpha(1F);

        return view;
    }

    /**
     * Get the object's matrix as a float array.
     * */
    public static float[] getMatrix(Object3D object) {
        return object.getGeometry().getBounds();
    }

    /**
     * Get OpenGL ES major version from the packed version value.
     */
    private static int extractMajorVersion(int openGlEsVersionString) {
        // The upper 16 bits hold the major version: 0x00030001 gives 3.
        return (openGlEsVersionString & 0xffff0000) >> 16;
    }

    /**
     * Get OpenGL ES version.
     *
     * @return OpenGL ES major version.
     */
    public static int getGlEsVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        FeatureInfo[] configs = pm.getSystemAvailableFeatures();
        // Returns at the first feature with a null name. Version 1 is assumed if no such feature
        // exists or its version is undefined.
        if (configs != null && configs.length > 0) {
            for (FeatureInfo config : configs) {
                // Null feature name means this feature is the open gl es
                // version feature.
                if (config.name == null) {
                    if (config.reqGlEsVersion != FeatureInfo.GL_ES_VERSION_UNDEFINED) {
                        return extractMajorVersion(config.reqGlEsVersion);
                    } else {
                        return 1; // Lack of property means OpenGL ES version
                                  // 1
                    }
                }
            }
        }
        return 1; // No feature for OpenGL ES also means version 1
    }

    /**
     * Convert GL image to a normal bitmap.
     *
     * @param renderer The frame buffer instance.
     * @return Bitmap rendered as a bitmap.
     */
    public static Bitmap toBitmap(object3d.BatchRenderer renderer) {
        int[] pixels = renderer.getPixels();

        // swap the red and blue channels
        for (int i = 0; i < pixels.length; i++) {
            // The masks keep the top byte and green, and swap the low and high colour bytes:
            // 0xFF112233 becomes 0xFF332211.
            int alpha = pixels[i];
            pixels[i] = (alpha & -16711936) + ((alpha & 16711680) >> 16) + ((alpha & 255) << 16);
        }

        // copy(..., false) returns an immutable ARGB_8888 bitmap, separate from the one built from
        // the pixel array.
        return Bitmap.createBitmap(pixels, renderer.getWidth(), renderer.getHeight(),
                Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * Check whether OpenGL ES 2.0 is supported.
     *
     * @return True if OpenGL ES 2.0 is supported.
     */
    public static boolean supportsGlEs2(Context context) {
        return getGlEsVersion(context) >= 2;
    }

    public static void rotate(Object3D object3D, float degrees) {
        object3D.setScale(degrees);
        object3D.applyTransform();
        object3D.setScale(1);
    }

    /**
     * Rotate the frustum (used to animate views when rotation is detected).
     *
     * @param degrees Number of degrees to rotate.
     */
    public static void rotateZ(Frustum frustum, float degrees) {
        // Degrees are converted to radians here because rotateAxis expects radians and rotates
        // about yAxis.
        rotateAxis(frustum, (float) Math.toRadians(degrees));
    }

    /**
     * Reset the frustum and apply the deltas about the y- and x-axis.
     *
     * @param dx Delta applied about the y-axis (negated).
     * @param dy Delta applied about the x-axis.
     */
    public static void translate(Frustum frustum, float dx, float dy) {
        frustum.matrix.identity();

        // The y-axis rotation by -dx is applied before the x-axis rotation by dy. The order
        // matters because rotations do not commute.
        frustum.rotateAxis(yAxis, (-1 * dx));
        frustum.rotateAxis(xAxis, dy);
    }

    /**
     * Rotate the frustum about the y-axis.
     *
     * @param frustum The frustum.
     * @param radians Scalar of the rotation angle in radians.
     */
    public static void rotateAxis(Frustum frustum, float radians) {
        frustum.matrix.identity();

        frustum.rotateAxis(yAxis, (-1 * radians));
    }

    /**
     * Scale the positions of all vectors of the object by changing each vertex.
     *
     * @param s     Float representing the scale factor.
     */
    public static void scalePositions(Object3D object, float s) {

        ObjectEditor handle = object.getHandle();

        int polyCount = handle.getMaxPolygonId();

        for (int i = 0; i < polyCount; i++) {
            // get three corresponding v's of the object
            Vector3 v1 = handle.getTextureUV(i, 0);
            Vector3 v2 = handle.getTextureUV(i, 1);
            Vector3 v3 = handle.getTextureUV(i, 2);

            v1.scale(s);
            v2.scale(s);
            v3.scale(s);

            int rgb = handle.getPolygonTexture(i);
            handle.setPolygonTexture(i, new PolygonBatch(rgb, v1.x, v1.y, v2.x, v2.y, v3.x, v3.y));
        }
    }
}
