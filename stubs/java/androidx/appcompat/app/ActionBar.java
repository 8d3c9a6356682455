// Stand-in for androidx.appcompat.app.ActionBar (an AAR), handing on to the platform action bar.
// Shrunk names: s = setDisplayHomeAsUpEnabled, t = setDisplayShowHomeEnabled,
// v = setHomeAsUpIndicator, w = setHomeButtonEnabled, z = setTitle.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

public class ActionBar {
    final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void s(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void t(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    public void v(Drawable indicator) {
        bar.setHomeAsUpIndicator(indicator);
    }

    public void w(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    public void z(CharSequence title) {
        bar.setTitle(title);
    }
}
