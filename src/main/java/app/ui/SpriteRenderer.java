package app.ui;

import object3d.BatchRenderer;
import object3d.CacheEntry;
import object3d.Color2;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Set of small images (glyphs, sound icons) blitted onto the frame buffer by index.
 */
public class SpriteRenderer {

    private final List<Bitmap> pending = new ArrayList<>();
    private final List<CacheEntry> sprites = new ArrayList<>();
    private boolean ready;

    /** @return the index of the image */
    public Integer addSprite(Bitmap bitmap) {
        pending.add(bitmap);
        return pending.size() - 1;
    }

    /** Turns the added images into textures; drawing needs this first. */
    public void setReady(boolean ready) {
        if (ready) {
            for (Bitmap b : pending.subList(sprites.size(), pending.size())) {
                sprites.add(new CacheEntry(b, true));
            }
        }
        this.ready = ready;
    }

    /** Draws the image at its own size and returns that size. */
    public Point drawSprite(BatchRenderer buffer, int index, int x, int y, int alpha, boolean additive, Color2 color) {
        CacheEntry sprite = sprites.get(index);
        drawSprite(buffer, index, x, y, sprite.getWidth(), sprite.getHeight(), alpha, additive, color);
        return new Point(sprite.getWidth(), sprite.getHeight());
    }

    public void drawSprite(BatchRenderer buffer, int index, int x, int y, int width, int height, int alpha, boolean additive, Color2 color) {
        if (!ready) return;
        CacheEntry sprite = sprites.get(index);
        buffer.draw(sprite, 0, 0, x, y, sprite.getWidth(), sprite.getHeight(), width, height, alpha, additive, color);
    }

    public void release() {
        pending.clear();
        sprites.clear();
        ready = false;
    }
}
