/*
 * Drives sound playback against an activity: the shared timing loop hands each frame's sound to
 * the activity, and on completion onPostExecute reaches onDone, which stops the activity's sounds.
 */
package app.playback;

import com.xf.sig.activity.BaseActivity;
import com.xf.sig.moteur.sig.SonEnum;

import java.lang.ref.WeakReference;

public class ActivitySonTask extends SonTask {

	/**
	 * Weak so a running task does not keep the activity alive; every callback checks for null
	 * before using it.
	 */
	private final WeakReference activityRef;

	public ActivitySonTask(BaseActivity activity) {
		activityRef = new WeakReference(activity);
	}

    @Override
    protected void onFrame(SonEnum son) {
        BaseActivity activity = (BaseActivity) activityRef.get();
		if (activity != null) {
            activity.playSound(son);
        }
    }
    @Override
    protected void onProgressUpdate(Object[] integers) {
        this.onProgress((Integer[]) integers);
    }
    /**
     * Progress ticks are accepted but ignored here.
     */
    protected void onProgress(Integer... values) {

    }
	protected void finishWith(String result) {
        onDone();
    }
	@Override
	protected void onDone() {
        BaseActivity activity = (BaseActivity) activityRef.get();
        if (activity != null) {
            activity.stopSounds();
        }
    }
    @Override
    protected void onPreExecute() {

    }
    @Override
    protected void onPostExecute(Object o) {
        this.finishWith((String) o);
    }
}
