// Stand-in for zxing's QR ByteMatrix under the short name the code calls; hands on to com.google.zxing.qrcode.encoder.ByteMatrix.
package Q0;

import com.google.zxing.qrcode.encoder.ByteMatrix;

public class b_2 {

    private final ByteMatrix matrix;

    b_2(ByteMatrix matrix) {
        this.matrix = matrix;
    }

    /** get */
    public byte b(int x, int y) {
        return matrix.get(x, y);
    }

    /** getHeight */
    public int d() {
        return matrix.getHeight();
    }

    /** getWidth */
    public int e() {
        return matrix.getWidth();
    }
}
