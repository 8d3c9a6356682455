// Stand-in for the maker's shared widget library (not served): a TextView that pulses when
// tapped, then runs its callback.
package com.xf.smcp.ui.widget.pulse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import animation.ScaleAnimator;

import com.xf.sig.activity.BaseActivity;

public class PulseTextView extends TextView {

    public PulseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A tap shrinks and rebounds the view, then calls back. */
    public void setOnPulseFinishedListener(BaseActivity activity, ScaleAnimator.Callback callback) {
        setOnClickListener(v -> ScaleAnimator.helper.startAnimation(activity, this, callback));
    }

    public void setOnPulseClickListener(BaseActivity activity, ScaleAnimator.Callback callback) {
        setOnPulseFinishedListener(activity, callback);
    }

    public void setPulseClickListener(BaseActivity activity, ScaleAnimator.Callback callback) {
        setOnPulseFinishedListener(activity, callback);
    }

    public void setOnPulseClick(BaseActivity activity, ScaleAnimator.Callback callback) {
        setOnPulseFinishedListener(activity, callback);
    }
}
