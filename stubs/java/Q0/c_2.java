// Stand-in for zxing's QR Encoder under the short name the code calls; hands on to com.google.zxing.qrcode.encoder.Encoder.
package Q0;

import codes.ErrorCorrectionLevel;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.encoder.Encoder;

import L0.d_2;

import java.util.EnumMap;
import java.util.Map;

public class c_2 {

    /** encode */
    public static g_2 n(String contents, ErrorCorrectionLevel level, Map hints) throws d_2 {
        Map<EncodeHintType, Object> zxingHints = new EnumMap<>(EncodeHintType.class);
        if (hints != null) {
            for (Object e : hints.entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                zxingHints.put(EncodeHintType.valueOf(entry.getKey().toString()), entry.getValue());
            }
        }
        try {
            return new g_2(Encoder.encode(contents,
                    com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.valueOf(level.name()), zxingHints));
        } catch (WriterException e) {
            throw new d_2(e);
        }
    }
}
