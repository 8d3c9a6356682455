/*
 * Binds a row for a single SignalDrawer rather than a Signal. It fills the id, subtitle and title
 * from resource ids resolved by the drawer, draws the drawer's signals, and wires one play
 * listener. Unlike the signal rows, it hides the eye icon and has no rule-screen launch.
 */
package com.xf.sig.adapter.viewholder;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.shared.core.signal.model.SignalDrawer;

import com.xf.sea.activity.AbstractActivity;
import com.xf.sea.util.parallax.ParallaxRecyclerAdapter;
import com.xf.sig.R;
import com.xf.sig.play.SignalClickListener;
import com.xf.sig.play.PlayLayoutListeners;

import java.util.Arrays;
import java.util.LinkedList;

public class SonViewHolder extends ParallaxRecyclerAdapter.ViewHolder {

    public static final String TAG = SonViewHolder.class.getSimpleName();

    private View view;

    private Handler handler = new Handler();

    public SonViewHolder(View view) {
        super(view);

        this.view = view;

    }

    public void update(AbstractActivity activity, SignalDrawer son) {

        // eye
        ((ImageView) this.view.findViewById(R.id.eyeImageView)).setVisibility(View.GONE);

        // hide customizable view
        RelativeLayout playProgressLayout = (RelativeLayout) this.view.findViewById(R.id.playProgressLayout);
        // INVISIBLE keeps the progress area's space while hiding it, in the same way as the signal
        // rows.
        playProgressLayout.setVisibility(View.INVISIBLE);

        // identifier
        ((TextView) this.view.findViewById(R.id.idTextView)).setText(activity.getString(son.getIdRes(activity)));

        // title & subtitle
        ((TextView) this.view.findViewById(R.id.subTitleTextView)).setText(activity.getString(son.getSubTitleRes(activity)));
        // Each resource id is asked of the drawer with the activity and passed straight to
        // getString, so the drawer must return a valid string id or the call throws.
        String title = activity.getString(son.getTitleRes(activity));
        ((TextView) this.view.findViewById(R.id.titleTextView)).setText(title);

        // signal
        SignalDrawer.draw(activity, (ViewGroup) this.view.findViewById(R.id.signalLayout), son.getSignals());

        // play button
        View playLayout = this.view.findViewById(R.id.playLayout);
        // play button
        SignalClickListener playClickListener = PlayLayoutListeners.create(playLayout, activity, new LinkedList<SignalDrawer>(Arrays.asList(son)));
        // PlayLayoutListeners.create takes a list, so the single drawer is wrapped in a
        // one-element LinkedList before the listener is built.
        playLayout.setOnClickListener(playClickListener);

        // The same listener instance is attached to the whole row, so tapping anywhere on it acts
        // exactly like tapping the play area.
        this.view.setOnClickListener(playClickListener);

    }
}
