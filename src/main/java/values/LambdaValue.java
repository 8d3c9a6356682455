package values;

import app.functions.ThrowingSupplier;

/**
 * A value computed by a lambda on each value() call.
 */
public final class LambdaValue implements ThrowingSupplier {

    private final ThrowingSupplier lambda;

    public LambdaValue(final ThrowingSupplier lambda) {
        this.lambda = lambda;
    }

    @Override
    public Object value() throws Exception {
        return lambda.value();
    }
}
