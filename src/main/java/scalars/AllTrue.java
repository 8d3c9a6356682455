package scalars;

import app.functions.ThrowingFunction;
import app.functions.ThrowingSupplier;

import java.util.Arrays;

/**
 * True when the test gives true for every item, read in order; the first false ends the walk.
 */
public final class AllTrue implements ThrowingSupplier<Boolean> {

    private final ThrowingFunction test;
    private final Iterable items;

    public AllTrue(final ThrowingSupplier... conditions) {
        this(condition -> ((ThrowingSupplier) condition).value(), Arrays.asList(conditions));
    }

    public AllTrue(final ThrowingFunction test, final Iterable items) {
        this.test = test;
        this.items = items;
    }

    @Override
    public Boolean value() throws Exception {
        for (Object item : items) {
            if (!Boolean.TRUE.equals(test.apply(item))) return false;
        }
        return true;
    }
}
