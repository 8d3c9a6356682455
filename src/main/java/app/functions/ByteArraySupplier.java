/*
 * Supplies a byte array on demand through its single getBytes method.
 */
package app.functions;

public interface ByteArraySupplier {

    byte[] getBytes();
}
