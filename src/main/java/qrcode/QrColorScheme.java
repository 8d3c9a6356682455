/*
 * Holds the two ARGB colors that QrBitmapRenderer paints set and unset modules with, black on
 * white by default, plus the ARGB_8888 bitmap format it always creates.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

public class QrColorScheme {

    private final int foreground;
    private final int background;

    public QrColorScheme() {
        this(Color.BLACK, Color.WHITE);
    }

    public QrColorScheme(int foreground, int background) {
        this.foreground = foreground;
        this.background = background;
    }

    /* package */ Bitmap.Config getBitmapConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    public int getBackground() {
        return background;
    }

    public int getForeground() {
        return foreground;
    }
}
