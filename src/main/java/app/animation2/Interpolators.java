/*
 * Holds shared time interpolators and linear-interpolation helpers that map a fraction or a
 * position to a value between two endpoints.
 */
package app.animation2;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class Interpolators {
    public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TimeInterpolator INTERPOLATOR_FIRST = new G.b_2();
    public static final TimeInterpolator INTERPOLATOR_SECOND = new G.a_2();
    public static final TimeInterpolator INTERPOLATOR_THIRD = new G.c_2();

    public static float lerp(float start, float end, float f) {
        return start + f * (end - start);
    }

    /**
     * Clamps outside the range. For example, values 0 to 100 over points 10 to 20 at point 15 give
     * fraction 0.5 and a result of 50. When the two points are equal, one of the first two
     * branches always returns, so there is no division.
     */
    public static float lerpInRange(float startValue, float endValue, float startPoint, float endPoint, float currentPoint) {
        if (currentPoint <= startPoint) {
            return startValue;
        } else if (currentPoint >= endPoint) {
            return endValue;
        } else {
            return lerp(startValue, endValue, (currentPoint - startPoint) / (endPoint - startPoint));
        }
    }

    /**
     * Only the offset is rounded. For example, lerpInt(10, 13, 0.5f) adds Math.round(1.5f), which
     * is 2, and returns 12.
     */
    public static int lerpInt(int start, int end, float f) {
        return start + Math.round(f * (end - start));
    }
}
