/*
 * Runs a sound list as a timeline of 100 ms frames on a background thread. playSons places each
 * sound at the frame matching its start time, then steps through the frames, passing each placed
 * sound to onFrame, sleeping 100 ms and publishing a percentage; subclasses handle frames,
 * progress and the end.
 */
package app.playback;

import app.data.QuizPrefs;
import app.ui.AppUtils;

import android.os.AsyncTask;
import android.util.Log;

import com.xf.sig.SigApplication;
import com.xf.sig.moteur.sig.SonEnum;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class SonTask extends AsyncTask {

    public static final String LOG_TAG = "a";

    /**
     * Set by cancel(); the loop reads it after each sleep.
     */
    private boolean cancelled = false;

    protected long startTime;

    /**
     * True while a non-silent frame is playing; reset after each frame's sleep.
     */
    private static boolean rendering;

    protected String playSons(LinkedList... params) {
        LinkedList toPlay = params[0];
        if (SigApplication.DEBUG) {
        	Log.i(LOG_TAG, "Sons:");
        	Iterator it = toPlay.iterator();
        	while (it.hasNext()) {
        		SonEnum next = (SonEnum) it.next();
        		Log.i(LOG_TAG, "son=" + next.name());
        	}
        }
        float sonTime = 0F;
        final float soundDuration = 1000 * SonEnum.totalDuration(toPlay, QuizPrefs.soundPlayRate);
        if (SigApplication.DEBUG) Log.i(LOG_TAG, "Son duration = " + soundDuration + "ms");
        // One frame per 100 ms, e.g. a 2.35 s total gives 2350 ms and 23 frames.
        final int length = (int) (soundDuration / 100);
        SonEnum[] son = new SonEnum[length];

        for (int i = 0; i < length; i++) son[i] = null;

        final Iterator it = toPlay.iterator();

        while (it.hasNext()) {
            SonEnum next = (SonEnum) it.next();
            // compute which sound will be playing at time = i * 100ms and map it to frame[j]
            int j = (int) (sonTime / soundDuration * length);
            // A sound starting at 1000 ms of 2350 ms with 23 frames lands in frame (int)(0.4255 *
            // 23) = 9; a later sound mapped to the same frame replaces it.
            son[j] = next;
            sonTime += next.getDurationMillisFor(QuizPrefs.soundPlayRate);
        }

        // Marks the start so ViewSonTask can report elapsed time.
        startTime = AppUtils.nowMillis();

        for (int i = 0; i < length; i++) {
            SonEnum frame;
            try {
                frame = son[i];
            }
            catch (ArrayIndexOutOfBoundsException aiooe) {
                break;
            }
            if (frame != null) {
                rendering = !frame.isSilence();
                onFrame(frame);
                if (SigApplication.DEBUG) Log.i(LOG_TAG, "frame[" + i + "]=" + frame);
            }
            try {
                Thread.sleep(100);
                // Percent of frames finished before this one, e.g. frame 9 of 23 gives 39.
                publishProgress(new Integer[]{(int) (((float) i) / ((float) length) * 100F)});
                // The flag is checked only after each sleep, so a stop takes effect within 100 ms.
                // An interrupt from cancel(true) ends the loop at once.
                if (cancelled) break;
            } catch (InterruptedException stopped) {
                break;
            }
            rendering = false;
        }
        return("Task done");
    }

    public void cancel() {
        cancelled = true;
    }

    protected abstract void onDone();
    protected abstract void onFrame(SonEnum son);

    @Override
    protected Object doInBackground(Object[] objects) {
        return playSons((LinkedList) objects[0]);
    }
}
