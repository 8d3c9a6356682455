// Stand-in for the 3D engine's texture (jPCT-AE Texture): keeps a copy of the bitmap's pixels and its settings.
package object3d;

import android.graphics.Bitmap;

public class CacheEntry {

    public boolean loaded;
    private final int width, height;
    private final int[] pixels;
    private final boolean alpha;
    private boolean mipmapped, clamp, pinned;
    private int mipmapLevels;

    /** Copies the pixels, so the bitmap may be recycled afterwards. */
    public CacheEntry(Bitmap bitmap, boolean alpha) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        this.alpha = alpha;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setMipmapped(boolean mipmapped) {
        this.mipmapped = mipmapped;
    }

    /** Counts the halvings down to 1x1. */
    public void generateMipmaps() {
        int levels = 1;
        for (int s = Math.max(width, height); s > 1; s /= 2) levels++;
        mipmapLevels = levels;
    }

    public void setWrap(boolean clamp) {
        this.clamp = clamp;
    }

    /** Keeps the pixels in memory after upload. */
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /** Approximate size in bytes, with a third more for mipmaps. */
    int getMemoryUsage() {
        int bytes = pixels.length * 4;
        return mipmapLevels > 1 ? bytes + bytes / 3 : bytes;
    }
}
