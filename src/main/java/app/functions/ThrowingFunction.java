package app.functions;

/**
 * One-argument function that may pass any checked exception to its caller.
 */
public interface ThrowingFunction {
    Object apply(Object input) throws Exception;
}
