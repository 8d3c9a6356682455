// Stand-in for zxing's BarcodeFormat under the short name the code calls.
package L0;

public enum a_2 {
    QR_CODE
}
