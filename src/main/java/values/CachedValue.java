package values;

import app.functions.ThrowingSupplier;

import scalars.UncheckedValue;

/**
 * Reads its source once, on the first value() call, and keeps the result. value() throws no
 * checked exception: a checked failure of the source comes out wrapped in a RuntimeException.
 */
public final class CachedValue implements ThrowingSupplier {

    private final ThrowingSupplier source;
    private boolean done;
    private Object result;

    public CachedValue(final ThrowingSupplier source) {
        this.source = source;
    }

    @Override
    public Object value() {
        if (!done) {
            result = new UncheckedValue<Object>(source).value();
            done = true;
        }
        return result;
    }
}
