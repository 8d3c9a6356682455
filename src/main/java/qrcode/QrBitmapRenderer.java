package qrcode;

import com.google.zxing.common.BitMatrix;

import android.graphics.Bitmap;

public abstract class QrBitmapRenderer {

    private static final QrColorScheme defaultColors = new QrColorScheme();

    public static Bitmap toBitmap(final BitMatrix matrix, QrColorScheme colors) {

        // consider background and foreground colors from color scheme
        final int foreground = colors.getForeground();
        final int background = colors.getBackground();

        // copy matrix values into bitmap data; it probably can be done more efficiently
        final int width = matrix.getWidth();
        final int height = matrix.getHeight();
        // One int per module, stored row-major, so the row stride equals width.
        final int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            final int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set modules take the foreground colour, and unset ones the background.
                pixels[offset + x] = matrix.get(x, y) ? foreground : background;
            }
        }

        // create the bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, colors.getBitmapConfig());
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }


}
