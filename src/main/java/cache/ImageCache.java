package cache;

import app.ui.AppUtils;

import object3d.CacheEntry;
import object3d.TextureManager;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * Simple image cache. Bitmaps can be added to the cache via {@link ImageCache#cacheBitmap}.
 */
public abstract class ImageCache {

	private static final String TAG = ImageCache.class.getSimpleName();
	

	public static boolean isCached(String path) {
		return TextureManager.getInstance().contains(path);
	}
	
	/**
	 * A failed put is only logged; the entry is still returned, and pinning happens before the
	 * put.
	 */
	public static CacheEntry cacheBitmap(String path, Bitmap b, boolean alpha, boolean clamp, 
							     boolean mipmaps, boolean pinned) {
		AppUtils.nowMillis();
		// scale to a square whose side is the next power of two of the width
		int width = b.getWidth();
		int width_pot = nextPowerOfTwo(width);
		// Both sides are checked; a bitmap is only kept as is when both are powers of two.
		if (width_pot != width || nextPowerOfTwo(b.getHeight()) != b.getHeight()) { 
			b = Bitmap.createScaledBitmap(b, width_pot, width_pot, false);
		}

		CacheEntry cache_entry;
		
		cache_entry = new CacheEntry(b, alpha);
		cache_entry.setMipmapped(mipmaps);
		if (mipmaps) {
			cache_entry.generateMipmaps();
		}
		cache_entry.setWrap(clamp);
		
		if (pinned) {
			TextureManager.getInstance().pin(cache_entry);
		} 
	
		try {
			TextureManager.getInstance().put(path, cache_entry);
		} catch (Exception ex) {
			Log.e(TAG, ex.getMessage());
		}
		// When no scaling happened, this recycles the caller's bitmap, which must not be drawn
		// afterwards.
		b.recycle();
		return cache_entry;
	}
 
	/**
	 * Copies the highest set bit into all lower bits, then adds one: 100 (1100100) becomes 127,
	 * then 128. Zero returns zero. Inputs above 2^30 overflow to Integer.MIN_VALUE.
	 */
	private static int nextPowerOfTwo(int number) {
		if (((number - 1) & number) == 0) { // power of two -> OK
			return number;
		} else {
			for (int i = 1; i < 32; i *= 2) {
				number |= number >>> i;
			}
			return number + 1;
		}
	}
	

	
	public static CacheEntry getCached(String path) {
		if (TextureManager.getInstance().contains(path)) {
			return TextureManager.getInstance().get(path);
		}
		return null;
	}
	
	public static void evict(String path) {
		TextureManager.getInstance().remove(path);
	}
	
}
