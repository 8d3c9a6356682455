package effects;

// Basically, a timer that instead of going off every X ms, it remembers how many times it should
// have triggered since last call.
public class TickTimer {
    /**
     * Pause state is static, shared by every timer.
     */
    private static boolean paused = false;
    private static long pausedOffset = 0;
    private static long pausedTime = 0;

    private int interval;
    private long lastTick;

    public TickTimer(int intervalInMs) {
        interval = intervalInMs;
        lastTick = elapsedMillis();
    }

    public static long elapsedMillis() {
        if (paused) {
            return pausedTime - pausedOffset;
        }

        return System.currentTimeMillis() - pausedOffset;
    }

    public int consumeTicks() {
        long when = elapsedMillis();

        if (!paused) {
            pausedOffset = 0;
        }

        // Exactly one interval elapsed still gives 0; ticks count only once more than an interval
        // has passed.
        if (when - lastTick <= interval) {
            return 0;
        }

        // Example: interval 100 and 350 ms elapsed give 3 ticks, lastTick advances 300 and the 50
        // ms remainder carries over.
        int ticks = (int)((when - lastTick) / interval);
        // The long cast keeps the product from overflowing int.
        lastTick += interval * ((long)ticks);
        return ticks;
    }
}
