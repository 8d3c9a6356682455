// Stand-in for the shrunk name of Rebound's Spring: j = setSpringConfig, a = addListener,
// c = getCurrentValue, i = setEndValue. From 0 it moves to the end value as a damped spring, one
// step a frame on the main looper, telling its listeners each step and once at rest.
package W;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    private static final long FRAME_MS = 16;
    private static final double REST = 0.005;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<d_2> listeners = new ArrayList<>();
    private f_2 config;
    private double value;
    private double velocity;
    private double end;
    private boolean running;

    e_2() {
    }

    public e_2 j(f_2 config) {
        this.config = config;
        return this;
    }

    public e_2 a(d_2 listener) {
        listeners.add(listener);
        return this;
    }

    public double c() {
        return value;
    }

    public e_2 i(double endValue) {
        end = endValue;
        if (!running) {
            running = true;
            handler.postDelayed(this::step, FRAME_MS);
        }
        return this;
    }

    private void step() {
        double dt = FRAME_MS / 1000.0;
        velocity += (-config.tension * (value - end) - config.friction * velocity) * dt;
        value += velocity * dt;
        boolean atRest = Math.abs(velocity) < REST && Math.abs(value - end) < REST;
        if (atRest) {
            value = end;
            velocity = 0;
        }
        for (d_2 listener : new ArrayList<>(listeners)) listener.c(this);
        if (atRest) {
            running = false;
            for (d_2 listener : new ArrayList<>(listeners)) listener.d(this);
        } else {
            handler.postDelayed(this::step, FRAME_MS);
        }
    }
}
