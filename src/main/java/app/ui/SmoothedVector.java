package app.ui;

import object3d.Vector3;

/**
 * Smoothed Vector by using a moving average.
 * */
public class SmoothedVector {

    private MovingAverage xAverage;
    private MovingAverage yAverage;
    private MovingAverage zAverage;

    /**
     * Create a new SmoothedVector; the moving average window is fixed at 7 values.
     * @param size Not used.
     * */
    public SmoothedVector(int size) {
        // Each component is averaged independently over its own last 7 values.
        xAverage = new MovingAverage(7);
        yAverage = new MovingAverage(7);
        zAverage = new MovingAverage(7);
    }

    /**
     * Add a vector for smoothing.
     * @param v Vector
     * */
    public void add(Vector3 v) {
        xAverage.add(v.x);
        yAverage.add(v.y);
        zAverage.add(v.z);
    }

    /**
     * Apply the smoothing result back to the input vector.
     * @param v Vector
     * */
    public void average(Vector3 v) {
        // Overwrites all three components. Before any add(), each one becomes NaN.
        v.x = xAverage.average();
        v.y = yAverage.average();
        v.z = zAverage.average();
    }
}
