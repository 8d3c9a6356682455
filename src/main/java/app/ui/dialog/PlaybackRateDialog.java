/*
 * Shows a bottom sheet with a slider for the sound playback rate, from 0.5 to 2.0. The slider and
 * title start from QuizPrefs.soundPlayRate. Each change goes through SliderChangeListener into
 * updateTitle, which rewrites the title and passes the new rate to the caller's
 * RateChangeListener. Closing the sheet in any way fires the dismiss listener, which restarts the
 * host activity.
 */
package app.ui.dialog;

import app.data.QuizPrefs;
import app.ui.AppUtils;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.xf.sig.R;
import com.xf.sig.activity.BaseActivity;
import com.xf.smcp.ui.widget.pulse.PulseTextView;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackRateDialog extends BottomSheetDialog {
    private final BaseActivity activity;

    private Slider rateSlider;

    public interface RateChangeListener {
        void onRateChanged(float rate);
    }


    public PlaybackRateDialog(BaseActivity activity, RateChangeListener onRateChanged) {
        super(activity, R.style.BottomSheetDialogTheme);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onRateChanged, "callback");
        this.activity = activity;
        setContentView(R.layout.sheet_play_rate);
        View viewFindViewById = findViewById(R.id.sheet_list);
        Intrinsics.checkNotNull(viewFindViewById);
        ((LinearLayout) viewFindViewById).getBackground().setTint(ContextCompat.getColor(activity, R.color.sheet_background));
        View viewFindViewById2 = findViewById(R.id.txt_title);
        Intrinsics.checkNotNull(viewFindViewById2);
        TextView textView = (TextView) viewFindViewById2;
        // The title starts from the stored rate, in the same format used after each slider change.
        textView.setText(formatRateTitle(QuizPrefs.soundPlayRate));
        View viewFindViewById3 = findViewById(R.id.close);
        Intrinsics.checkNotNull(viewFindViewById3);
        PulseTextView pulseTextView = (PulseTextView) viewFindViewById3;
        pulseTextView.setVisibility(0);
        pulseTextView.setPulseClickListener(activity, () -> PlaybackRateDialog.dismissAndOpenSettings(this));
        // The restart runs on every dismissal, whether from the close button, a back press or a
        // tap outside.
        setOnDismissListener(dialogInterface -> PlaybackRateDialog.onDialogDismissed(this, dialogInterface));
        View viewFindViewById4 = findViewById(R.id.rateSlider);
        Intrinsics.checkNotNull(viewFindViewById4);
        this.rateSlider = (Slider) viewFindViewById4;
        rateSlider.setValue(QuizPrefs.soundPlayRate);
        rateSlider.setValueFrom(0.5f);
        rateSlider.setValueTo(2.0f);
        // With range 0.5 to 2.0 and step 0.5, the slider has four stops: 0.5, 1.0, 1.5 and 2.0.
        rateSlider.setStepSize(0.5f);
        rateSlider.addOnChangeListener(new SliderChangeListener(textView, this, onRateChanged));
    }

    /**
     * Entry point used by SliderChangeListener; it forwards its arguments to applyRate unchanged.
     */
    public static void updateTitle(TextView textView, PlaybackRateDialog dialog, RateChangeListener callback, Slider slider, float f, boolean z) {
        applyRate(textView, dialog, callback, slider, f, z);
    }

    /**
     * Dismisses the sheet; the dismiss listener restarts the host activity.
     */
    private static final void dismissAndOpenSettings(PlaybackRateDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    private static final void onDialogDismissed(PlaybackRateDialog dialog, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        AppUtils.restartActivity(dialog.activity);
    }

    /**
     * Runs on every value change, whether or not the change came from the user. The title is
     * rewritten first, then the callback gets the rate.
     */
    private static final void applyRate(TextView textView, PlaybackRateDialog dialog, RateChangeListener callback, Slider slider, float f, boolean z) {
        Intrinsics.checkNotNullParameter(textView, "$titleTextView");
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
        textView.setText(dialog.formatRateTitle(f));
        callback.onRateChanged(f);
    }

    /**
     * Builds the title as the upper-cased sea_playRate string, a space, then sea_playRateValue
     * formatted with the rate. For example, with a rate of 1.5 a pattern of "%.1fx" would give
     * "1.5x".
     */
    private final String formatRateTitle(float f) {
        String string = activity.getString(R.string.sea_playRate);
        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.sea_playRate)");
        String upperCase = string.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        String stringValue = activity.getString(R.string.sea_playRateValue);
        Intrinsics.checkNotNullExpressionValue(stringValue, "activity.getString(R.string.sea_playRateValue)");
        // String.format uses the default locale, so the decimal separator follows the device
        // language.
        String formattedValue = String.format(stringValue, Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
        Intrinsics.checkNotNullExpressionValue(formattedValue, "format(...)");
        return upperCase + " " + formattedValue;
    }
}
