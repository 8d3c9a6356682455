package app.memo;

import app.functions.ThrowingFunction;
import app.functions.ThrowingSupplier;

/**
 * A function that unwraps a ThrowingSupplier call.
 */
public final class ValueFunction extends DelegatingFunction {

	/**
     * Builds a value function.
     * @param internal Function (returns a ThrowingSupplier instance)
     */
	public ValueFunction(final ThrowingFunction internal) {
		super(value -> invokeValue(internal, value));
	}

	/**
	 * Invoke the ThrowingSupplier#value method on the return of a function call.
	 */
	private static Object invokeValue(final ThrowingFunction function, final Object value) throws Exception {
        // The wrapped function must return a ThrowingSupplier, otherwise the cast throws
        // ClassCastException; exceptions from value() propagate.
        return ((ThrowingSupplier) function.apply(value)).value();
	}
}
