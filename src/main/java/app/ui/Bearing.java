package app.ui;

/**
 * Helper class for bearing calculations.
 * */
public abstract class Bearing {

    /**
     * Calculate the bearing between two objects positioned on a 2d plane.
     * */
    public static double computeBearing(float x1, float y1, float x2, float y2) {
        // atan2 converted to degrees in (-180, 180], counter-clockwise from +x. For example, (0,0)
        // to (0,1) gives 90.
        return Math.atan2(y2 - y1, x2 - x1) * 180 / Math.PI;
    }
}
