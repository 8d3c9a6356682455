/*
 * Drives a SonPlayerView from the shared timing loop: frames go to showSon, progress ticks to
 * updateProgress with elapsed milliseconds, and completion to stopPlayback, which resets the
 * control.
 */
package app.playback;

import app.ui.AppUtils;

import com.xf.sig.moteur.sig.SonEnum;

import java.lang.ref.WeakReference;

public class ViewSonTask extends SonTask {

	/**
	 * Weak so a task left running does not keep the player alive; callbacks do nothing once it is
	 * gone.
	 */
	private final WeakReference viewRef;

	@Override
	protected void onFrame(SonEnum son) {
        SonPlayerView view = (SonPlayerView) viewRef.get();
		if (view != null) view.showSon(son);	
	}
    @Override
    protected void onProgressUpdate(Object[] integers) {
        this.onProgress((Integer[]) integers);
    }
    /**
     * values[0] is the percentage published by playSons.
     */
    protected void onProgress(Integer... values) {
        SonPlayerView view = (SonPlayerView) viewRef.get();
        if (view != null)
            view.updateProgress(values[0], AppUtils.nowMillis() - startTime);
    }
	protected void finishWith(String result) {
        onDone();
    }
	@Override
	protected void onDone() {
        SonPlayerView view = (SonPlayerView) viewRef.get();
        if (view != null)
            view.stopPlayback();
    }

	protected ViewSonTask(SonPlayerView view) {
		viewRef = new WeakReference(view);
	}
    @Override
    protected void onPreExecute() {

    }
    @Override
    protected void onPostExecute(Object o) {
        this.finishWith((String) o);
    }
}
