/*
 * A one-argument function whose apply may throw any exception.
 */
package app.functions;

public interface ThrowingFunction<X, Y> {
    Y apply(X input) throws Exception;
}
