/*
 * Adapts the Material slider's change callback to PlaybackRateDialog. It holds the title view, the
 * dialog and the rate callback, and hands each value change to PlaybackRateDialog.updateTitle,
 * casting the raw source object to Slider on the way.
 */
package app.ui.dialog;

import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.google.android.material.slider.BaseOnChangeListener;

public final class SliderChangeListener implements BaseOnChangeListener {

  public final TextView titleTextView;

  public final PlaybackRateDialog dialog;

  public final PlaybackRateDialog.RateChangeListener callback;

  public SliderChangeListener(TextView textView, PlaybackRateDialog dialog, PlaybackRateDialog.RateChangeListener callback) {
    this.titleTextView = textView;
    this.dialog = dialog;
    this.callback = callback;
  }

  @Override
  public final void onValueChange(Object obj, float f, boolean z) {
    forwardChange((Slider) obj, f, z);
  }

  public final void forwardChange(Slider slider, float f, boolean z) {
      PlaybackRateDialog.updateTitle(this.titleTextView, this.dialog, this.callback, slider, f, z);
  }

}
