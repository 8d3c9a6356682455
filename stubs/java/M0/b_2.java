// Stand-in for zxing's BitMatrix under the short name the code calls; hands on to com.google.zxing.common.BitMatrix.
package M0;

import com.google.zxing.common.BitMatrix;

public class b_2 {

    private final BitMatrix matrix;

    public b_2(int width, int height) {
        matrix = new BitMatrix(width, height);
    }

    /** get */
    public boolean c(int x, int y) {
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

    /** setRegion */
    public void f(int left, int top, int width, int height) {
        matrix.setRegion(left, top, width, height);
    }
}
