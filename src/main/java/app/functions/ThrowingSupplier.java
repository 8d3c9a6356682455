/*
 * Supplies a value of type T from value(), which may throw any exception.
 */
package app.functions;

public interface ThrowingSupplier<T>
{

    T value() throws Exception;
}
