package projection;

import coords.DoublePoint;

/**
 * Spherical Mercator: longitude (x) and latitude (y) in degrees to metres east and north.
 */
public class Projection {

    private static final double EARTH_RADIUS = 6378137.0;

    /** Writes the projected point into out and into xz (east, north). */
    public static void project(DoublePoint wgs, DoublePoint out, double[] xz) {
        out.x = EARTH_RADIUS * Math.toRadians(wgs.x);
        out.y = EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(wgs.y) / 2));
        xz[0] = out.x;
        xz[1] = out.y;
    }
}
