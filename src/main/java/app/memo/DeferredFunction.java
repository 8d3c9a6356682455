package app.memo;

import app.functions.ThrowingFunction;
import values.CachedValue;

/**
 * A function that evaluates another function through a CachedValue.
 */
public final class DeferredFunction implements ThrowingFunction {

	private final ThrowingFunction function;

	/**
	 * Constructor.
	 *
	 * @param function The function to defer
	 */
	public DeferredFunction(final ThrowingFunction function) {
		super();
		this.function = function;
	}

	/**
	 * Invoke the function.
	 */
	private Object invoke(final Object argument) throws Exception {
            return function.apply(argument);
	}

	@Override
	public Object apply(Object argument) {
		// A new CachedValue is built and read on every call, so this class keeps no result between
		// calls.
		return new CachedValue(() -> invoke(argument)).value();
	}
}
