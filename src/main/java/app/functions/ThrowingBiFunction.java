package app.functions;

/**
 * Two-argument function whose implementations may throw any checked exception.
 */
public interface ThrowingBiFunction {

    Object invoke(Object first, Object second) throws Exception;
}
