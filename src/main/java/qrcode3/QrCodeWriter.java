package qrcode3;

import codes.ErrorCorrectionLevel;

import L0.c_2;
import L0.d_2;

import M0.b_2;

import Q0.g_2;

import java.util.Map;

public final class QrCodeWriter implements c_2 {
    /**
     * Scales the module grid by one whole-number factor and centres it. The output is never
     * smaller than the matrix plus the margin on every side, so a request too small for the code
     * grows instead of clipping.
     */
    private static b_2 renderMatrix(g_2 qrCode, int requestedWidth, int requestedHeight, int margin) {
        Q0.b_2 matrix = qrCode.a();
        if (matrix == null) {
            throw new IllegalStateException();
        }
        int width = matrix.e();
        int height = matrix.d();
        int quietZone = margin * 2;
        int paddedWidth = width + quietZone;
        int paddedHeight = height + quietZone;
        int outputWidth = Math.max(requestedWidth, paddedWidth);
        int outputHeight = Math.max(requestedHeight, paddedHeight);
        // Because each output side is at least the padded size, scale is at least 1. Example: a
        // 21-module matrix with margin 4 gives 29; a 100x100 request gives scale 100/29 = 3 and
        // padding (100 - 63) / 2 = 18.
        int scale = Math.min(outputWidth / paddedWidth, outputHeight / paddedHeight);
        int leftPadding = (outputWidth - (width * scale)) / 2;
        int topPadding = (outputHeight - (height * scale)) / 2;
        b_2 bitMatrix = new b_2(outputWidth, outputHeight);
        // Each set module becomes a scale x scale block, centred in the output.
        int outputY = topPadding;
        int inputY = 0;
        while (inputY < height) {
            int outputX = leftPadding;
            int inputX = 0;
            while (inputX < width) {
                if (matrix.b(inputX, inputY) == 1) {
                    bitMatrix.f(outputX, outputY, scale, scale);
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
    public b_2 a(String contents, L0.a_2 format, int width, int height, Map hints) throws d_2 {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (format != L0.a_2.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }
        // Zero is allowed: the output is then exactly the padded size at scale 1.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + "x" + height);
        }
        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        int margin = 4;
        if (hints != null) {
            L0.b_2 errorCorrectionHint = L0.b_2.ERROR_CORRECTION;
            if (hints.containsKey(errorCorrectionHint)) {
                // Enum.valueOf throws IllegalArgumentException for a name that is not a level.
                errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(errorCorrectionHint).toString());
            }
            L0.b_2 marginHint = L0.b_2.MARGIN;
            if (hints.containsKey(marginHint)) {
                // A non-numeric margin hint throws NumberFormatException.
                margin = Integer.parseInt(hints.get(marginHint).toString());
            }
        }
        return renderMatrix(Q0.c_2.n(contents, errorCorrectionLevel, hints), width, height, margin);
    }
}
