// Stand-in for zxing's QRCode under the short name the code calls; a() = getMatrix.
package Q0;

import com.google.zxing.qrcode.encoder.QRCode;

public class g_2 {

    private final QRCode code;

    g_2(QRCode code) {
        this.code = code;
    }

    public b_2 a() {
        return code.getMatrix() == null ? null : new b_2(code.getMatrix());
    }
}
