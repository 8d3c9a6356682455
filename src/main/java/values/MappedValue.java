package values;

import app.functions.ThrowingFunction;
import app.functions.ThrowingSupplier;

/**
 * The function applied to the source's value, both read anew on each value() call.
 */
public final class MappedValue implements ThrowingSupplier {

    private final ThrowingFunction function;
    private final ThrowingSupplier source;

    public MappedValue(final ThrowingFunction function, final ThrowingSupplier source) {
        this.function = function;
        this.source = source;
    }

    @Override
    public Object value() throws Exception {
        return function.apply(source.value());
    }
}
