// Stand-in for the shrunk name of androidx.interpolator's FastOutSlowInInterpolator (an AAR): the same
// cubic Bezier curve, drawn by the platform's PathInterpolator.
package G;

import android.view.animation.PathInterpolator;

public class b_2 extends PathInterpolator {
    public b_2() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
