package app.ui;

import X0.N_2;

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
    public void add(N_2 v) {
        xAverage.add(v.e);
        yAverage.add(v.f);
        zAverage.add(v.g);
    }

    /**
     * Apply the smoothing result back to the input vector.
     * @param v Vector
     * */
    public void average(N_2 v) {
        // Overwrites all three components. Before any add(), each one becomes NaN.
        v.e = xAverage.average();
        v.f = yAverage.average();
        v.g = zAverage.average();
    }
}
