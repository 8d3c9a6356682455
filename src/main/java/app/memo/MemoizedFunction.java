package app.memo;

import app.functions.ThrowingBiFunction;
import app.functions.ThrowingFunction;

/**
 * A function that caches the results of another function in an LruCacheFunction. By default the cache keeps up to Integer.MAX_VALUE elements.
 */
public final class MemoizedFunction implements ThrowingFunction {

    private final ThrowingBiFunction memoizer;

    /**
     * Build a memoized wrappeer for the funcion.
     * @param internal The function to wrap
     */
    public MemoizedFunction(ThrowingFunction internal) {
        // Integer.MAX_VALUE leaves the cache effectively unbounded.
        this(internal, Integer.MAX_VALUE);
    }

    /**
     * Builds a memoized wrappeer for the funcion.
     * @param internal The function to wrap
     * @param capacity The max size of the LRU cache
     */
    public MemoizedFunction(ThrowingFunction internal, int capacity) {
        super();
        // The second argument is always true and invoke ignores it, so entries are in effect keyed
        // by the argument alone.
        this.memoizer = new LruCacheFunction((v1, v2) -> invoke(internal, v1, (Boolean) v2), capacity);
    }

    /**
     * Invoke the internal function.
     */
    private static Object invoke(ThrowingFunction function, Object argument, Boolean isInternal) throws Exception {
        return function.apply(argument);
    }

    @Override
    public Object apply(Object argument) throws Exception {
        return memoizer.invoke(argument, true);
    }
}
