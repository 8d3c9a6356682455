// Stand-in for the 3D engine's frame buffer (jPCT-AE FrameBuffer): a pixel buffer of the view size; nothing is drawn into it.
package object3d;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class BatchRenderer {

    private final int width, height;
    private int[] pixels;

    public BatchRenderer(int width, int height) {
        this.width = width;
        this.height = height;
        pixels = new int[width * height];
    }

    public BatchRenderer(GL10 gl, int width, int height) {
        this(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** A copy of the buffer, ARGB. */
    public int[] getPixels() {
        return pixels.clone();
    }

    public void clear() {
        Arrays.fill(pixels, 0xFF000000);
    }

    public void display() {
    }

    public void flush() {
    }

    public void release() {
        pixels = new int[0];
    }

    public void submit(Object3D object) {
    }

    public void addEntry(Object3D object, float sortKey, int index, RenderEntry entry) {
    }

    /** Blits part of a texture; nothing is drawn. */
    public void draw(CacheEntry texture, int srcX, int srcY, int destX, int destY, int srcWidth, int srcHeight,
                     int destWidth, int destHeight, int alpha, boolean additive, Color2 tint) {
    }
}
