package app.ui;

import android.content.Context;
import android.os.Vibrator;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Wrapper class for the {@code Vibrator} interface.
 * */
public class VibrationHelper {

    private Context context;
    private Vibrator vibrator;

    /**
     * Cleared by cancel() and by stopRunnable.
     */
    private boolean vibrating = false;

    // single-threaded scheduled executor
    private ScheduledThreadPoolExecutor executor;

    public VibrationHelper(Context context) {
        this.context = context;
        // getSystemService may return null. hasVibrator() allows for that, so check it before
        // calling cancel().
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        // A single core thread runs scheduled tasks one at a time, in order.
        executor = new ScheduledThreadPoolExecutor(1);
    }

    private void setVibrating(boolean vibrating) {
        this.vibrating = vibrating;
    }

    /**
     * Cancel any vibration.
     * */
    public void cancel() {
        vibrator.cancel();
        setVibrating(false);
    }

    /**
     * Whether the device has a vibrator.
     *
     * @return True if device has a vibrator.
     * */
    public boolean hasVibrator() {
        return (vibrator != null && vibrator.hasVibrator());
    }

    /**
     * Clears the vibrating flag.
     * */
    private Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            setVibrating(false);
        }
    };
}
