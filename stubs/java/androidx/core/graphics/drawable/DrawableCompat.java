// Stand-in for androidx.core.graphics.drawable.DrawableCompat (an AAR), handing on to the
// Drawable. Shrunk name: n = setTint.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public final class DrawableCompat {
    private DrawableCompat() {
    }

    public static void n(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
