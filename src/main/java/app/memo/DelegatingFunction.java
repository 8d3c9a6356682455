package app.memo;

import app.functions.ThrowingFunction;

/**
 * A function that delegates to another function.
 */
public abstract class DelegatingFunction implements ThrowingFunction {

    private final ThrowingFunction internal;

    /**
     * Builds a delegating function.
     * @param internal The function to delegate
     */
    public DelegatingFunction(final ThrowingFunction internal) {
        super();
        this.internal = internal;
    }

    /**
     * Final, so subclasses change behaviour only through the function given to the constructor.
     */
    @Override
    public final Object apply(Object argument) throws Exception {
        return internal.apply(argument);
    }
}
