/*
 * Draws each distinct character of a string into its own white bitmap and keeps them in a
 * SpriteRenderer, whose sprite indices match positions in characters. The bitmaps use a copy of
 * the given paint set to the sans-serif-light face. drawText2 looks each character up by that
 * position and draws the sprites left to right, and release frees them.
 */
package app.ui;

import object3d.BatchRenderer;
import object3d.Color2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class GlyphTexture {

    public final String characters;
    private final SpriteRenderer glyphs = new SpriteRenderer();
    private final int baseline;

    public final int lineHeight;

    public GlyphTexture(Paint paint, String characters) {
        this.characters = dedupe(characters);
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;

        // The paint is copied so the caller's Paint keeps its own colour and typeface.
        paint = new Paint(paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        lineHeight = -fm.ascent + fm.descent + fm.leading;
        baseline = -fm.top;
        // Each bitmap spans from top to bottom, and text is drawn at the baseline (-top), so
        // ascenders and descenders fit. Widths are measureText truncated to an int.
        int height = -fm.top + fm.bottom;

        // one glyph per distinct character, so glyph indices match this.characters
        for (int i = 0; i < this.characters.length(); i++)
        {
            String ch = this.characters.substring(i, i + 1);
            Bitmap bmp = Bitmap.createBitmap((int) paint.measureText(ch), height, conf);
            Canvas canvas = new Canvas(bmp);
            canvas.drawText(ch, 0, baseline, paint);
            this.glyphs.addSprite(bmp);
        }
        glyphs.setReady(true);
    }

    /**
     * Deletes every later copy of each character in place, so "abca?" becomes "abc?".
     */
    private String dedupe(String characters) {
        StringBuilder sb = new StringBuilder(characters);
        for (int i = 0; i < sb.length(); i++) {
            String test = sb.substring(i, i + 1);
            while (true) {
                int idx = sb.indexOf(test, i + 1);
                if (idx != -1)
                {
                    sb.deleteCharAt(idx);
                }
                else
                {
                    break;
                }
            }
        }
        return sb.toString();
    }

    public void drawText2(BatchRenderer vp, String s, int x, int y, int z, Color2 color) {
        y -= this.baseline;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int idx = this.characters.indexOf(c);
            if (idx == -1)
            {
                // A character without a glyph falls back to '?'. It is skipped if '?' was not in
                // the set either.
                idx = this.characters.indexOf('?');
            }
            if (idx != -1)
            {
                // The pen moves right by the x of what drawSprite returns.
                x += glyphs.drawSprite(vp, idx, x, y, z, true, color).x;
            }
        }
    }

    public void release()
    {
        glyphs.release();
    }
}
