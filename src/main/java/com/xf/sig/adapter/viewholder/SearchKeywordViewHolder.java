/*
 * Binds a signal found by keyword search. SignalViewHolder.commonSignalUpdate fills the row,
 * tapping the row launches the signal's rule screen, and the play area plays its sub-signals.
 */
package com.xf.sig.adapter.viewholder;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import lib.shared.core.signal.model.Signal;

import com.xf.sea.activity.AbstractActivity;
import com.xf.sig.R;
import com.xf.sig.play.PlayLayoutListeners;
import com.xf.sig.activity.RegleActivity;
import com.xf.sig.adapter.SearchKeywordAdapter;

public class SearchKeywordViewHolder extends SearchKeywordAdapter.ViewHolder {

    public static final String TAG = SearchKeywordViewHolder.class.getSimpleName();

    private View view;

    private Signal signal;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the holder, and that thread must have one.
     */
    private Handler handler = new Handler();

    public SearchKeywordViewHolder(final Activity c, View view) {
        super(view);

        this.view = view;

        // Attached once; the listener reads the signal field only when tapped, so it launches
        // whichever signal the latest update stored, and a tap before any update passes null.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchKeywordViewHolder.this.handler.post(new RegleActivity.SignalLauncher(c, SearchKeywordViewHolder.this.signal));
            }
        });

    }

    public void update(AbstractActivity activity, Signal aSignal) {

        // Stored before the shared fill so that the row click and the drawn content refer to the
        // same signal.
        this.signal = aSignal;

        SignalViewHolder.commonSignalUpdate(activity, view, aSignal);

        // play button
        View playLayout = this.view.findViewById(R.id.playLayout);
        playLayout.setOnClickListener(PlayLayoutListeners.create(playLayout, activity, aSignal.getSubSignals()));

    }
}
