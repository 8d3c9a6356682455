package geo;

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

    @Override
    public String toString() {
        return "[lat=" + latitude + ";lon=" + longitude + ";depth=" + depth + "]";
    }
}
