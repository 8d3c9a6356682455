package app.ui;

import X0.U_2;

import object3d.TextureManager;

import android.content.Context;

public abstract class ActiveOverlay {

    private static U_2 overlay;

    /**
     * Create a new overlay and register it with the manager.
     * */
    public static void show(Context context, int resourceId) {
        // Replaces any earlier reference, so only the most recent overlay is kept here.
        overlay = new U_2(resourceId);
        overlay.k(context);

        TextureManager.getInstance().setVirtualizer(overlay);
    }

    /**
     * @return the last created overlay or null if none was created.
     * */
    public static U_2 getOverlay() {
        return overlay;
    }
}
