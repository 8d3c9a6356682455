package scalars;

import app.functions.ThrowingBiFunction;
import app.functions.ThrowingSupplier;

/**
 * Folds the items from the initial value: each step gets the result so far and the next item.
 */
public final class FoldedValue implements ThrowingSupplier {

    private final Object initial;
    private final ThrowingBiFunction step;
    private final Iterable items;

    public FoldedValue(final Object initial, final ThrowingBiFunction step, final Iterable items) {
        this.initial = initial;
        this.step = step;
        this.items = items;
    }

    @Override
    public Object value() throws Exception {
        Object result = initial;
        for (Object item : items) {
            result = step.invoke(result, item);
        }
        return result;
    }
}
