/*
 * A ContentObserver on the external images store, bound to a Handler on the main looper, hands
 * each change to onMediaChanged, so the listener is always called on the main thread.
 * onMediaChanged checks the storage read permission, reads the changed row's file path and reports
 * it only when that path contains "screenshot" in any case. startDetection and stopDetection
 * register and unregister the observer; the started flag makes a second start, or a stop before
 * any start, do nothing, so each registration is paired with one unregistration.
 */
package screenshot;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the media store while the screen is in the foreground and tells the listener when a new
 * screenshot image appears.
 */
public class ScreenshotDetector {

    public interface Listener {
        void onScreenshotCaptured(String path);

        void onScreenshotPermissionDenied();
    }

    private final Activity activity;
    private final Listener listener;
    private final ContentObserver observer;
    private boolean started;

    public ScreenshotDetector(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        this.observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                onMediaChanged(uri);
            }
        };
    }

    public void startDetection() {
        if (started) return;
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        started = true;
    }

    public void stopDetection() {
        if (!started) return;
        activity.getContentResolver().unregisterContentObserver(observer);
        started = false;
    }

    private void onMediaChanged(Uri uri) {
        // The permission check comes before the null uri check, so a denial is reported even for a
        // change that carries no uri.
        if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            listener.onScreenshotPermissionDenied();
            return;
        }
        if (uri == null) return;
        // The query asks for the DATA column alone, so column 0 is the file path;
        // try-with-resources closes the cursor on every path, including a null cursor or an empty
        // result.
        try (Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // Lowercasing first lets a path such as ".../Screenshots/Screenshot_1.png" match;
                // any other image is ignored.
                if (path != null && path.toLowerCase().contains("screenshot")) listener.onScreenshotCaptured(path);
            }
        }
    }
}
