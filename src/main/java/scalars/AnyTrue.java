package scalars;

import app.functions.ThrowingSupplier;

/**
 * True as soon as one condition gives true, in order; the conditions after it are not read.
 */
public final class AnyTrue implements ThrowingSupplier<Boolean> {

    private final ThrowingSupplier[] conditions;

    public AnyTrue(final ThrowingSupplier... conditions) {
        this.conditions = conditions;
    }

    @Override
    public Boolean value() throws Exception {
        for (ThrowingSupplier condition : conditions) {
            if (Boolean.TRUE.equals(condition.value())) return true;
        }
        return false;
    }
}
