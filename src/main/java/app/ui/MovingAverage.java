/*
 * Keeps a ring buffer and a running sum. Once the buffer is full, each add drops the oldest value,
 * so size 3 fed 1, 2, 3, 4 averages 3. Before any add, average is 0/0, which is NaN.
 */
package app.ui;

/**
 * Calculate the moving average of the last n items.
 * */
public class MovingAverage {

    private final float[] values;
    private int index = 0;
    private float sum = 0;
    private int count = 0;

    public MovingAverage(int size) {
        values = new float[size];
    }

    public void add(float v) {
        if (count == values.length) {
            sum -= values[index];
        } else {
            ++count;
        }
        sum += v;
        values[index++] = v;
        if (index == values.length) {
            index = 0;
        }
    }

    public float average() {
        return sum / count;
    }
}
