/*
 * Counts shakes from acceleration events and reports the running count to the listener. While no
 * listener is set, events are ignored. lastShakeTime and shakeCount carry state from one event to
 * the next.
 */
package app.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Detect shaking of the device.
 * */
public class ShakeDetector implements SensorEventListener {

    private OnShakeListener listener;
    private long lastShakeTime;
    private int shakeCount;

    public void setListener(OnShakeListener listener) {
        this.listener = listener;
    }

    /**
     *
     * Listener for shake events.
     */
    public interface OnShakeListener {
        void onShake(int count);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (this.listener != null)
        {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            float gX = x / SensorManager.GRAVITY_EARTH;
            float gY = y / SensorManager.GRAVITY_EARTH;
            float gZ = z / SensorManager.GRAVITY_EARTH;

            float g = gX * gX + gY * gY + gZ * gZ;
            // This is the acceleration magnitude in multiples of Earth gravity. A value above 2.7
            // counts as a shake.
            g = (float) Math.sqrt(g);

            final float SHAKE_THRESHOLD = 2.7F;
            final int RESET_TIME_MS = 3000;
            final int MIN_TIME_BETWEEN_SHAKES_MS = 500;

            if (g > SHAKE_THRESHOLD) {
                long now = System.currentTimeMillis();
                // ignore shake events too close to each other (500ms)
                if (this.lastShakeTime + MIN_TIME_BETWEEN_SHAKES_MS > now) {
                    // An ignored shake leaves lastShakeTime unchanged.
                    return;
                }

                // reset the shake count after 3 seconds of no shakes
                if (this.lastShakeTime + RESET_TIME_MS < now) {
                    // Because lastShakeTime starts at 0, the first shake also takes this branch.
                    // Example: shakes at t, t+600 and t+1200 ms report 1, 2 and 3, and one at
                    // t+5000 ms reports 1 again.
                    this.shakeCount = 0;
                }

                this.lastShakeTime = now;
                this.shakeCount++;
                this.listener.onShake(this.shakeCount);
            }
        }
    }
}
