package app.ui;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Display utilities.
 * */
public class DisplayUtil {

    // activity that this instance belongs to
    private final Activity activity;

    /**
     * Create a new instance.
     * @param activity Activity
     * */
    public DisplayUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return the display scaling factor.
     * @param activity Current activity.
     * */
    private float getDensity(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    /**
     * Get metrics.
     * @param activity Current activity.
     * @return the DisplayMetrics instance.
     * */
    private DisplayMetrics getMetrics2(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // Display.getMetrics reports the app's usable area, which can be smaller than the physical
        // screen.
        display.getMetrics(metrics);
        return metrics;
    }

    /**
     * Get width of the display in Dp.
     *
     * @return width in Dp.
     * */
    public float getWidthDp() {
        DisplayMetrics metrics = getMetrics2(this.activity);
        float density = getDensity(this.activity);
        // Pixels divided by density gives dp: 1080 px at density 2.625 is about 411 dp.
        return metrics.widthPixels / density;
    }
}
