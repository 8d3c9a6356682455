package app.pelrodor;

/**
 * Base holder; PelrodorMark.updateFromLocation fills bearing, distance and range.
 */
public abstract class Mark {
    public MarkId id;
    public double latitude;
    public double longitude;
    public String name;
    public String displayName;
    private float[] hsv = new float[3];
    public float bearing;
    public float distance;
    public float range;
    public Mark() {
    }
   
}
