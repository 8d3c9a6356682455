/*
 * A two-argument function whose invoke may throw any exception.
 */
package app.functions;

public interface ThrowingBiFunction<X, Y, Z> {

    Z invoke(X first, Y second) throws Exception;
}
