package animation;

import app.pelrodor.Colour;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The colour of a blinking light over time: phases of a colour (null is dark) and a duration,
 * repeated every period (ms), or every sum of the phases if that is longer. Dark before prepare.
 */
public class ColorSource {
    private final List<Colour> colours = new ArrayList<>();
    private final List<Integer> durations = new ArrayList<>();
    private final boolean randomStart;
    private final float period;
    private String key;
    private long startMillis;
    private long cycle;
    private boolean prepared;

    /** randomStart starts the cycle anywhere, so that lights alike do not blink together. */
    public ColorSource(boolean randomStart, float period) {
        this.randomStart = randomStart;
        this.period = period;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void addPhase(LightPhaseCode code, Colour colour, int duration) {
        colours.add(colour);
        durations.add(duration);
    }

    public void prepare() {
        long total = 0;
        for (int d : durations)
            total += d;
        cycle = Math.max((long) period, total);
        startMillis = SystemClock.uptimeMillis() - (randomStart && cycle > 0 ? new Random().nextInt((int) cycle) : 0);
        prepared = true;
    }

    public void reset() {
        colours.clear();
        durations.clear();
        prepared = false;
    }

    public Colour getColor() {
        if (!prepared || cycle <= 0)
            return Colour.BLACK;
        long t = (SystemClock.uptimeMillis() - startMillis) % cycle;
        for (int i = 0; i < colours.size(); i++) {
            t -= durations.get(i);
            if (t < 0)
                return colours.get(i) == null ? Colour.BLACK : colours.get(i);
        }
        return Colour.BLACK;
    }
}
