/*
 * Gives a sine offset of the given amplitude for a time in milliseconds, where the period is in
 * seconds. A zero period yields 0.
 */
package effects;

public class SinusoidalWave {

    public float period;
    public float amplitude;

    public SinusoidalWave(float period, float amplitude) {
        this.period = period;
        this.amplitude = amplitude;
    }

    private float angularSpeed() {
        return 2.0f * 3.1415926535897932f * frequency();
    }

    private float frequency() {
        return 1 / period;
    }

    public float getOffset(long msec) {
        if (period == 0.0f) {
            return 0.0f;
        }
        int milliPeriodSec = (int)(period * 1000);
        // Time is wrapped to one period first, so the float argument stays small: with period 2.5,
        // 3000 ms becomes 500 ms.
        msec = msec % milliPeriodSec;
        float offset = (float)(amplitude * Math.sin(angularSpeed() * msec / 1000.0f));
        return offset;
    }
}
