/*
 * Plays a pulse on a view: it shrinks to scale 0.5 over dur ms and then grows back to the scale it
 * had before, and a callback fires on the UI thread shortly before the shrink ends. The single
 * helper instance does the view work on the activity's UI thread. Its daemon Timer runs DelayTask,
 * which posts CallbackRunnable back to that thread.
 */
package animation;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import com.xf.sig.activity.BaseActivity;

public abstract class ScaleAnimator {

	public static final ScaleAnimatorHelper helper = new ScaleAnimatorHelper();
	
	public static final class ScaleAnimatorHelper {

		private final Timer timer = new Timer(true);

		private ScaleAnimatorHelper() { }

		// default duration of 100 ms
		public void startAnimation(final BaseActivity activity, final View view, final Callback callback) {
			startAnimation(activity, view, callback, 100L);
		}

		public void startAnimation(final BaseActivity activity, final View view, final Callback callback, 
								   final long dur) {
			activity.runOnUiThread(new Runnable() {

				public void run() {
					// Only scaleX is read; both axes are restored to this one value.
					final float scale = view.getScaleX();
					view.animate().setStartDelay(0)
								.setDuration(dur)
								.scaleX(0.5f)
								.scaleY(0.5f)
								.withEndAction(new Runnable() {
									public void run() {
										view.animate().setStartDelay(0)
													.setDuration(dur)
													.scaleX(scale)
													.scaleY(scale);
									}
								});
					// With the default 100 ms the callback runs near 90 ms, before the grow-back
					// that ends near 200 ms; a dur below 10 makes a negative delay, which
					// Timer.schedule rejects.
					timer.schedule(new DelayTask(activity, callback), dur-10);
				}
			});
		}

		public static final class DelayTask extends TimerTask {

			final BaseActivity activity;
			final Callback callback;

			public DelayTask(BaseActivity activity, Callback callback) {
				super();
				this.activity = activity;
				this.callback = callback;
			}

			@Override
			public void run() {
				activity.runOnUiThread(new CallbackRunnable(callback));
			}

			static final class CallbackRunnable implements Runnable {

				final Callback callback;

				CallbackRunnable(Callback callback) {
					this.callback = callback;
				}

				public final void run() {
					callback.onFinished();
				}
			}
		}
	}
	
	public static interface Callback {
		void onFinished();
	}
}
