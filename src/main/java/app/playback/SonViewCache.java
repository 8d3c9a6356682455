/*
 * Keeps one SonPlayerView per root view in a static map, so a recycled view reuses its player with
 * fresh activity and sounds, and any player can stop all the others before it plays.
 */
package app.playback;

import android.view.View;

import com.xf.sig.activity.BaseActivity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public abstract class SonViewCache {

    /**
     * Keyed by root view; entries stay until clearAll.
     */
    private static final Map views = new HashMap();

    public static SonPlayerView obtain(View root, final BaseActivity activity, LinkedList sons) {
		SonPlayerView sonPlayerView = (SonPlayerView) views.get(root);
		if (sonPlayerView == null) {
            sonPlayerView = new SonPlayerView(root, activity, sons);
			views.put(root, sonPlayerView);
        }
		else {
			sonPlayerView.root = root;
			sonPlayerView.activity = activity;
			sonPlayerView.sons = sons;
		}
		
		return(sonPlayerView);
	}

    public static void clearAll() {
        stopAll();
        views.clear();
    }

    public static void stopAll() {
        for (Object okay : views.values()) {
            SonPlayerView playerView = (SonPlayerView) okay;
            playerView.stopPlayback();
        }
    }
}
