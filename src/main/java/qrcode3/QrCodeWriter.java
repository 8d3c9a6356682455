/*
 * Implements ZXing's Writer for QR codes only. It validates the request and reads the
 * error-correction level and margin from the hints. ZXing's Encoder then builds the module matrix,
 * which is scaled into a BitMatrix of at least the requested size. The default level is L and the
 * default margin is 4 modules on each side.
 */
package qrcode3;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

public final class QrCodeWriter implements Writer {
    /**
     * The output is never smaller than the code plus margins. For example, a 21x21 matrix with
     * margin 4 is 29 wide, so a 200x200 request gives scale 200/29 = 6, a 126-pixel code, and left
     * and top padding of (200-126)/2 = 37. A 0x0 request gives 29x29 at scale 1 with padding 4.
     */
    private static BitMatrix renderMatrix(QRCode qrCode, int requestedWidth, int requestedHeight, int margin) {
        ByteMatrix matrix = qrCode.getMatrix();
        if (matrix == null) {
            throw new IllegalStateException();
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int quietZone = margin * 2;
        int paddedWidth = width + quietZone;
        int paddedHeight = height + quietZone;
        int outputWidth = Math.max(requestedWidth, paddedWidth);
        int outputHeight = Math.max(requestedHeight, paddedHeight);
        // Integer division means leftover pixels become extra padding rather than stretching
        // modules. Taking the smaller of the two axis scales keeps modules square.
        int scale = Math.min(outputWidth / paddedWidth, outputHeight / paddedHeight);
        int leftPadding = (outputWidth - (width * scale)) / 2;
        int topPadding = (outputHeight - (height * scale)) / 2;
        BitMatrix bitMatrix = new BitMatrix(outputWidth, outputHeight);
        // Each set module becomes a scale x scale block, centred in the output.
        int outputY = topPadding;
        int inputY = 0;
        while (inputY < height) {
            int outputX = leftPadding;
            int inputX = 0;
            while (inputX < width) {
                if (matrix.get(inputX, inputY) == 1) {
                    bitMatrix.setRegion(outputX, outputY, scale, scale);
                }
                inputX++;
                outputX += scale;
            }
            inputY++;
            outputY += scale;
        }
        return bitMatrix;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) throws WriterException {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }
        // Zero is accepted; renderMatrix then grows the output to the padded matrix size.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + "x" + height);
        }
        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        int margin = 4;
        if (hints != null) {
            EncodeHintType errorCorrectionHint = EncodeHintType.ERROR_CORRECTION;
            if (hints.containsKey(errorCorrectionHint)) {
                // The hint value may be a level or its name as text, since it goes through
                // toString and valueOf. An unknown name throws IllegalArgumentException.
                errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(errorCorrectionHint).toString());
            }
            EncodeHintType marginHint = EncodeHintType.MARGIN;
            if (hints.containsKey(marginHint)) {
                // The value is parsed from its text, so a number or a numeric string works;
                // anything else throws NumberFormatException.
                margin = Integer.parseInt(hints.get(marginHint).toString());
            }
        }
        // The full hints map, possibly null, is also passed on to Encoder.
        return renderMatrix(Encoder.encode(contents, errorCorrectionLevel, hints), width, height, margin);
    }
}
