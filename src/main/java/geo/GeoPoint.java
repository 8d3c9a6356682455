package geo;

import android.graphics.PointF;

import markers.BaseMarker;

/**
 * A geographic point (degrees), its depth (m) and a plane position x, y.
 */
public class GeoPoint {
    public double latitude;
    public double longitude;
    public float depth;
    public double x;
    public double y;

    public GeoPoint() {
    }

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The point on the sea plane: x east, y north. */
    public PointF getVector() {
        double[] xz = BaseMarker.projectLatLon(latitude, longitude);
        return new PointF((float) xz[0], (float) xz[1]);
    }

    @Override
    public String toString() {
        return "[lat=" + latitude + ";lon=" + longitude + ";depth=" + depth + "]";
    }
}
