package app.memo;

import app.functions.ThrowingBiFunction;
import values.CachedValue;

/**
 * A function that evaluates another function through a CachedValue.
 */
public final class DeferredBiFunction implements ThrowingBiFunction {

	private final ThrowingBiFunction function;

	/**
	 * Constructor.
	 *
	 * @param function The function to defer
	 */
	public DeferredBiFunction(final ThrowingBiFunction function) {
		super();
		this.function = function;
	}

	/**
	 * Invoke the function.
	 */
	private Object invoke2(final Object argument, final Object argument2) throws Exception {
            return function.invoke(argument, argument2);
	}

	@Override
	public Object invoke(Object argument, Object argument2) {
		// A new CachedValue is built and read on every call, so this class keeps no result between
		// calls.
		return new CachedValue(() -> invoke2(argument, argument2)).value();
	}
}
