package qrcode;

import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import qrcode2.QrCodeGenerator;
import qrcode3.QrCodeWriter;
import qrerror.QrImageException;

import android.graphics.Bitmap;

public class QrImage extends QrCodeGenerator {

	private QrColorScheme colors = new QrColorScheme();

	protected final String text;

	protected QrImage(String text) {
		super();
		// Instantiate the writer
		this.text = text;
		// encode in QrCodeGenerator uses this writer.
		this.writer = new QrCodeWriter();
	}

	public static QrImage create(String text) {
		return new QrImage(text);
	}

	public Bitmap toBitmap() {
		try {
			// encode with given text
			BitMatrix matrix = encode(text);
			// render and return bitmap
			return QrBitmapRenderer.toBitmap(matrix, colors);
		} catch (WriterException e) {
			// WriterException is wrapped in an unchecked QrImageException, so callers need no checked handler.
			throw new QrImageException("Failed to create QR image from text due to underlying exception", e);
		}
	}
}
