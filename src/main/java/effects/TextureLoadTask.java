/*
 * Decodes seven fixed textures and then the skybox textures on a background thread. On the main
 * thread it logs the elapsed time when debug is on.
 */
package effects;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.scene.Skybox;
import app.ui.AppUtils;

import com.xf.sig.SigApplication;

import java.lang.ref.WeakReference;

public class TextureLoadTask extends AsyncTask<Void, Void, Void> {
    /*
        Fichier de support pour la classe TextureLoader.

        Il recoit une reference faible du context.
    */
    public static final String TAG = "c";

    /**
     * Set when the task object is built, not when it starts, so the logged time includes any wait
     * before doInBackground runs.
     */
    private long startTime = AppUtils.nowMillis();
    /**
     * Because the context is held weakly, the task does not keep it alive. If the context has been
     * collected before doInBackground runs, nothing is loaded and the task still finishes
     * normally.
     */
    private WeakReference<Context> contextRef;

    public TextureLoadTask(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    protected Void doInBackground(Void... params) {

        // Each spec's name becomes a TextureManager key once loaded, so a later loadTexture for
        // one of these names returns from the cache check without decoding.
        TextureSpec[] textureSpecs = {
                TextureLoader.BLACK,
                TextureLoader.ARROW_BACK,
                TextureLoader.MORE_VERT,
                TextureLoader.DAY,
                TextureLoader.NIGHT,
                TextureLoader.GLOW,
                TextureLoader.PROP_WASH
        };

        Context context = contextRef.get();
        if (context != null) {
            for (TextureSpec texture : textureSpecs) {
                TextureLoader.getInstance();
                TextureLoader.loadTexture(context, texture);
            }
            
            Skybox.loadTextures(context);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void param) {
        logElapsedTime(param);
    }

    protected void logElapsedTime(Void param) {
        if (SigApplication.DEBUG) {
            String debugText = "Textures loaded in " + (AppUtils.nowMillis() - startTime) + "ms";
            Log.i(TAG, debugText);
        }
    }
}
