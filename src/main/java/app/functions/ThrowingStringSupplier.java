/*
 * Supplies a string from getName, which may throw any exception.
 */
package app.functions;

public interface ThrowingStringSupplier
{

    String getName() throws Exception;
}
