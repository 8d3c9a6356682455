/*
 * Binds a play/stop control inside one view tree to a list of sounds. A click checks the sound
 * preference and stops every cached player. It either ends there, when these sounds were already
 * playing, or starts a ViewSonTask that calls back into showSon and updateProgress on each 100 ms
 * frame and into stopPlayback at the end. The progress bar and footer label show only while
 * playing.
 */
package app.playback;

import app.data.QuizPrefs;
import app.ui.AppUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.xf.sig.R;
import com.xf.sig.activity.BaseActivity;
import com.xf.sig.moteur.sig.SonEnum;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.LinkedList;

public class SonPlayerView implements View.OnClickListener {

    protected View       root;

    protected BaseActivity activity;

    /**
     * Sounds as handed in by SonViewCache; replaced when the cache reuses this player for a new
     * list.
     */
    protected LinkedList sons;

    /**
     * Playback task for the current run, or null when idle; cleared in stopPlayback.
     */
    protected ViewSonTask
                         task;

    /**
     * Formats elapsed seconds with one decimal, e.g. 2340 ms gives 2.34, shown as "2.3s".
     */
    private final NumberFormat timeFormat = new DecimalFormat("#0.0");

    private SonPlayerView() {}

    /**
     * Snackbar action: turns sound on, resets the current stream id to -1, then replays the click
     * on the original control view rather than on the snackbar button.
     */
    private void retryPlay(
    		final SonPlayerView self,
    		View anchor,
    		View v
    ) {
        activity.setSoundEnabled(true);
        BaseActivity.setCurrentStreamId(-1);
        self.onClick(anchor);
    }

    protected ImageView getIconView() {
        return (ImageView) root.findViewById(R.id.panelImageThree);
    }

    protected RelativeLayout getProgressContainer() {
        return (RelativeLayout) root.findViewById(R.id.progress_bar_container);
    }

    protected TextView getLabelText() {
        return (TextView) root.findViewById(R.id.panelFooterLabel);
    }

    protected ProgressBar getProgressBar() {
        return (ProgressBar) root.findViewById(R.id.quiz_action_progress_bar);
    }

    protected TextView getDurationText() {
        return (TextView) root.findViewById(R.id.panelFooterLabel);
    }

    protected void showSon(SonEnum son) {
        activity.playSound(son);
    }

    /**
     * Called on the main thread for each progress tick; if the bar is missing or scrolled off
     * screen, every player is stopped, including this one.
     */
    public void updateProgress(int progress, long runningTimeInMillis) {
        ProgressBar bar = getProgressBar();
        TextView text = getDurationText();
        if (bar != null) {
            bar.setProgress(progress);
            bar.setVisibility(View.VISIBLE);
        }
        if (text != null) {
            text.setText(timeFormat.format(((float) runningTimeInMillis) / 1000) + "s");
         }
        if (bar == null || !AppUtils.isViewVisibleOnScreen(bar)) SonViewCache.stopAll();
    }

    public void showPlayIcon() {
        ImageView icon = getIconView();
        if (icon == null) {
            return;
        }
        icon.setTag(R.drawable.ic_play_arrow_24dp);
        icon.setImageResource(R.drawable.ic_play_arrow_24dp);
        this.getProgressContainer().setVisibility(View.INVISIBLE);
        this.getLabelText().setVisibility(View.GONE);
    }

    public void showStopIcon() {
        ImageView icon = getIconView();
        if (icon == null) {
            return;
        }
        icon.setTag(R.drawable.stop_24dp);
        icon.setImageResource(R.drawable.stop_24dp);
        this.getProgressContainer().setVisibility(View.VISIBLE);
        this.getLabelText().setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when sound is off, after offering a snackbar whose action enables sound and
     * retries; the caller must then abandon the click.
     */
    protected boolean confirmStart(View view, SonPlayerView self) {

        if (!QuizPrefs.soundEnabled) {
            View.OnClickListener listener = v -> retryPlay(self, view, v);

    		AppUtils.showSnackbar(
    				activity,
                    activity.getString(R.string.msg_android_sound_disabled),
                    1500,
                    8,
    				R.color.color_accent,
    				R.string.label_action_enable_sound,
                    listener
            );
            return(true);
        }
        return false;
    }

    /**
     * Both cancel calls matter: cancel() sets the flag the loop checks after each sleep, and
     * cancel(true) interrupts a sleep in progress. Also works when idle, since task may be null.
     */
    protected void stopPlayback() {
        if (task != null) {
            task.cancel();
            task.cancel(true);
            task = null;
        }
        final ImageView icon = this.getIconView();
        final View container = this.getProgressContainer();
        container.setVisibility(View.INVISIBLE);
        container.setVisibility(View.INVISIBLE);
        if (icon != null)
            this.showPlayIcon();
        if (activity != null) {
            activity.stopSounds();
        }
    }

    @Override
    public void onClick(View view) {
		view.invalidate();
        view.requestLayout();
        final SonPlayerView self = this;

        if (this.confirmStart(view, self)) return;

        // The symbol string identifies this sound list; when BaseActivity reports it already
        // playing, this click acts as stop.
        final String currentlyPlayingSymbols = SonEnum.toSymbolString(this.sons);

        final boolean restart = BaseActivity.isSoundPlaying(currentlyPlayingSymbols);

        // Stops all players so only one plays at a time. When isSoundPlaying reports these
        // symbols, the click only stops playback.
        SonViewCache.stopAll();

        if (restart) return;
        BaseActivity.currentSoundName = currentlyPlayingSymbols;

        FlowLayout symbolView = (FlowLayout) root.findViewById(R.id.symbol_view);
        ProgressBar bar = this.getProgressBar();
        bar.setProgress(0);

        // The bar is sized to the current width of the symbol layout, so it spans the symbols
        // being played.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(symbolView.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);

        this.getProgressContainer().setVisibility(View.VISIBLE);
        bar.setLayoutParams(params);
    	// A fresh task each run, since an AsyncTask can execute only once.
    	task = new ViewSonTask(self);
        this.showStopIcon();
        task.execute(new LinkedList[]{this.sons});
    }

    /**
     * Used by SonViewCache.obtain, which keeps one player per root view.
     */
    protected SonPlayerView(View root, BaseActivity activity, LinkedList sons) {
        this();
    	this.root = root;
    	this.activity = activity;
    	this.sons = sons;
	}
}
