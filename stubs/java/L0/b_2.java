// Stand-in for zxing's EncodeHintType under the short name the code calls.
package L0;

public enum b_2 {
    ERROR_CORRECTION,
    MARGIN
}
