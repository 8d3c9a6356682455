/*
 * Fills a bottom-sheet header. The title is upper-cased into the txt_title view, and the close
 * view is made visible and wired so that when its pulse finishes, a DismissCallback dismisses the
 * dialog. showTitle only resolves a string resource and hands it to setTitle, and both are reached
 * through the single Companion instance.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xf.sig.R;
import com.xf.sig.activity.BaseActivity;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

import java.util.Locale;

public abstract class BottomSheetHelper {

    public static final Companion instance = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public final void showTitle(BaseActivity activity,
                                    com.google.android.material.bottomsheet.a_2 dialog,
                                    RelativeLayout relativeLayout,
                                    int stringId) {
            String string = activity.getString(stringId);
            setTitle(activity, dialog, relativeLayout, string);
        }

        public final void setTitle(BaseActivity baseActivity,
                                   com.google.android.material.bottomsheet.a_2 dialog,
                                   RelativeLayout relativeLayout,
                                   String title) {
            View findViewById = relativeLayout.findViewById(R.id.txt_title);

            TextView textView = (TextView) findViewById;
            Locale locale = Locale.ROOT;
            // Locale.ROOT keeps upper-casing independent of the device language, so the same title
            // gives the same letters on every device.
            String upperCase = title.toUpperCase(locale);
            textView.setText(upperCase);
            View findViewById2 = relativeLayout.findViewById(R.id.close);

            // 0 is View.VISIBLE. The cast below needs the close view to be a PulseTextView, or it
            // throws ClassCastException.
            findViewById2.setVisibility(0);
            ((PulseTextView) findViewById2).setOnPulseFinishedListener(baseActivity, new DismissCallback(dialog));
        }
    }
}
