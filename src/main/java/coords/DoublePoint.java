package coords;

/**
 * A point in double precision.
 */
public class DoublePoint {
    public double x;
    public double y;
}
