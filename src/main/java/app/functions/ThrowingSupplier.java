package app.functions;

/**
 * Produces a value from no input; producing it may throw any checked exception.
 */
public interface ThrowingSupplier
{

    Object value() throws Exception;
}
