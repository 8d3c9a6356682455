package app.ui;

import object3d.CacheEntry;
import object3d.TextureManager;

import android.graphics.Bitmap;
import android.util.Log;

import com.xf.sig.SigApplication;

import java.util.HashSet;

/**
 * Helper class for texture loading.
 * */
public abstract class TextureLoader {

    private static final String TAG = "n";

    /**
     * @param x Integer.
     * @return the x next power of 2.
     * */
    private static int nextPowerOfTwo(int x) {

        int p = 1;
        // (x-1)&x is 0 when x is already a power of two, so x is returned unchanged. An input of 0
        // also passes and returns 0.
        if (((x-1) & x) == 0)
        {
            p = x;
        }
        else
        {
            for (int i = 1; i < 32; i *= 2)
            {
                // OR-ing in shifts of 1, 2, 4, 8 and 16 sets every bit below the highest one, and
                // +1 then gives the next power: 100 -> 127 -> 128.
                x |= x >>> i;
            }
            p = x+1;
        }

        return p;
    }

    /**
     * Whether this texture is already loaded.
     * @param key The cache key.
     * @return true if already loaded.
     * */
    public boolean isLoaded(String key) {
        return TextureManager.getInstance().contains(key);
    }

    /**
     * Create a texture from the bitmap and register it under the key.
     * @param key The cache key.
     * @param bitmap The bitmap to create the texture from; it is recycled afterwards.
     */
    public CacheEntry load(String key, Bitmap bitmap, boolean bilinear, boolean repeat, boolean antiAlias, boolean cache) {

        // need a power of two
        int powerOfTwo = nextPowerOfTwo(bitmap.getWidth());

        // Both sides are checked; a bitmap is only kept as is when both are powers of two.
        if (powerOfTwo != bitmap.getWidth() || nextPowerOfTwo(bitmap.getHeight()) != bitmap.getHeight())
        {
            // Scales to a square: 100x60 becomes 128x128.
            bitmap = Bitmap.createScaledBitmap(bitmap, powerOfTwo, powerOfTwo, false);
        }

        CacheEntry entry = new CacheEntry(bitmap, bilinear);
        entry.setMipmapped(antiAlias);

        if (antiAlias)
        {
            entry.generateMipmaps();
        }
        entry.setWrap(repeat);

        if (cache) {
            TextureManager.getInstance().pin(entry);
        }

        try {
            TextureManager.getInstance().put(key, entry);
        } catch (Exception e) {
            // A failure to register the key is only logged, and the entry is still returned.
            Log.e(TAG, e.getMessage());
        }

        // Recycles the bitmap used: the scaled copy if one was made, otherwise the caller's
        // bitmap.
        bitmap.recycle();

        return entry;
    }

    /**
     * Remove all loaded textures.
     * */
    public synchronized void releaseAll() {

        HashSet<String> keys = TextureManager.getInstance().getNames();
        for (String key : keys) {
            // Each failure is caught so the remaining keys are still removed.
            try {
                TextureManager.getInstance().remove(key);
            } catch (Exception e) {
                if (SigApplication.DEBUG) {
                    Log.e(TAG, "Error removing texture " + key + " : " + e.getMessage());
                }
            }
        }
    }
}
