package scalars;

import app.functions.ThrowingSupplier;

/**
 * Reads the source on each value() call. Unchecked exceptions pass as they are; a checked one
 * comes out wrapped in a RuntimeException.
 */
public final class UncheckedValue<T> {

    private final ThrowingSupplier<T> source;

    public UncheckedValue(final ThrowingSupplier<T> source) {
        this.source = source;
    }

    public T value() {
        try {
            return source.value();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
