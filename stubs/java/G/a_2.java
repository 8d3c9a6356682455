// Stand-in for the shrunk name of androidx.interpolator's FastOutLinearInInterpolator (an AAR): the same
// cubic Bezier curve, drawn by the platform's PathInterpolator.
package G;

import android.view.animation.PathInterpolator;

public class a_2 extends PathInterpolator {
    public a_2() {
        super(0.4f, 0f, 1f, 1f);
    }
}
