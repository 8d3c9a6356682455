/*
 * Binds a signal row in the parallax list and provides commonSignalUpdate, the static fill routine
 * that the keyword and signal search holders also call. update stores the signal for the row
 * click, runs the shared fill, then wires the play area and shows or hides it. A row tap posts a
 * RegleActivity.SignalLauncher through the handler, and the play area plays the sub-signals.
 */
package com.xf.sig.adapter.viewholder;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.shared.core.signal.model.Signal;
import lib.shared.core.signal.model.SignalDrawer;

import com.xf.sea.activity.AbstractActivity;
import com.xf.sea.util.FlowLayout;
import com.xf.sea.util.parallax.ParallaxRecyclerAdapter;
import com.xf.sea.util.ActivityUtils;
import com.xf.sig.R;
import com.xf.sig.play.PlayLayoutListeners;
import com.xf.sig.activity.RegleActivity;

public class SignalViewHolder extends ParallaxRecyclerAdapter.ViewHolder {

    public static final String TAG = SignalViewHolder.class.getSimpleName();

    private View view;

    private Signal signal;

    /**
     * Created with no arguments, so it is bound to the looper of the thread that constructs the
     * holder.
     */
    private Handler handler = new Handler();

    public SignalViewHolder(final Activity c, View view) {
        super(view);

        this.view = view;

        // Registered once; the signal field is read at tap time, so each rebind only has to
        // replace the field, and a tap before any update passes null.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignalViewHolder.this.handler.post(new RegleActivity.SignalLauncher(c, SignalViewHolder.this.signal));
            }
        });

    }

    /**
     * Fills the parts that all signal rows share, working only on the passed view, so any holder
     * whose layout has the same child ids can call it. It never touches the play area. The eye
     * icon is ic_visibility for full visibility, ic_visibility_off for reduced visibility, and
     * ic_accessibility otherwise.
     */
    public static void commonSignalUpdate(AbstractActivity activity, View view, Signal signal) {
        FlowLayout signalLayout = (FlowLayout) view.findViewById(R.id.signalLayout);
        // Zero spacing makes the views that SignalDrawer.draw adds to this layout below sit with
        // no horizontal gap.
        signalLayout.setHorizontalSpacing(0);

        // eye
        ((ImageView) view.findViewById(R.id.eyeImageView)).setImageResource(signal.isFullVisibility() ? R.drawable.ic_visibility : (signal.isReducedVisibility() ? R.drawable.ic_visibility_off : R.drawable.ic_accessibility));

        // hide customizable view
        RelativeLayout playProgressLayout = (RelativeLayout) view.findViewById(R.id.playProgressLayout);
        // INVISIBLE rather than GONE hides the progress area but keeps its space in the layout.
        playProgressLayout.setVisibility(View.INVISIBLE);

        // identifier
        ((TextView) view.findViewById(R.id.idTextView)).setText(ActivityUtils.getResourceString(activity, signal.getIdRes(), activity.getPackageName()));

        // title & subtitle
        ((TextView) view.findViewById(R.id.subTitleTextView)).setText(ActivityUtils.getResourceString(activity, signal.getSubTitleRes(), activity.getPackageName()));

        // getResourceString can yield null, as the check below assumes; the custom title wins
        // whenever it resolves, and otherwise the default title is shown.
        String defaultTitle = ActivityUtils.getResourceString(activity, signal.getDefaultTitleRes(), activity.getPackageName());
        String customTitle = ActivityUtils.getResourceString(activity, signal.getCustomTitleRes(), activity.getPackageName());

        String title = defaultTitle;
        if (customTitle != null) {
            title = customTitle;
        }

        ((TextView) view.findViewById(R.id.titleTextView)).setText(title);
        // signal
        SignalDrawer.draw(activity, (ViewGroup) view.findViewById(R.id.signalLayout), signal.getSubSignals());
    }

    /**
     * The signal is stored first so the row click launches the signal now on screen.
     */
    public void update(AbstractActivity activity, Signal aSignal) {

        this.signal = aSignal;

        // Only this holder hides the play area when there are no sub-signals; the search holders
        // leave its visibility as laid out.
        commonSignalUpdate(activity, this.view, aSignal);

        // play button
        View playLayout = this.view.findViewById(R.id.playLayout);
        // play button
        playLayout.setOnClickListener(PlayLayoutListeners.create(playLayout, activity, aSignal.getSubSignals()));
        // hide play button if no sub signals
        playLayout.setVisibility(this.signal.getSubSignals().size() > 0 ? View.VISIBLE : View.GONE);

    }
}
