/*
 * Four error-correction levels, each holding a fixed two-bit value returned by getBits; FOR_BITS
 * lists the levels in the order of those values.
 */
package codes;

public enum ErrorCorrectionLevel {

    L(0x1),
    M(0x0),
    Q(0x3),
    H(0x2);

    // Levels indexed by their two-bit value
    private static final ErrorCorrectionLevel FOR_BITS[] = {
        M,
        L,
        H,
        Q
    };

    private final int bits;

    ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }

    public int getBits() {
        return bits;
    }
}
