// Stand-in for the shrunk name of androidx.interpolator's LinearOutSlowInInterpolator (an AAR): the same
// cubic Bezier curve, drawn by the platform's PathInterpolator.
package G;

import android.view.animation.PathInterpolator;

public class c_2 extends PathInterpolator {
    public c_2() {
        super(0f, 0f, 0.2f, 1f);
    }
}
