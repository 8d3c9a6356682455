// Stand-in for zxing's WriterException under the short name the code calls.
package L0;

public class d_2 extends Exception {
    public d_2(Throwable cause) {
        super(cause);
    }
}
