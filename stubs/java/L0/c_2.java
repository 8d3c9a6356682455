// Stand-in for zxing's Writer interface under the short name the code calls: a() = encode.
package L0;

import M0.b_2;

import java.util.Map;

public interface c_2 {
    b_2 a(String contents, a_2 format, int width, int height, Map hints) throws d_2;
}
