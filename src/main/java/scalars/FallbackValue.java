package scalars;

import app.functions.ThrowableMapper;
import app.functions.ThrowingSupplier;

/**
 * The origin's value; when the origin throws, the fallback whose classes match the exception
 * closest (lowest map() level) gives the value instead. An exception that no fallback matches
 * is thrown on.
 */
public final class FallbackValue<T> {

    private final ThrowingSupplier<T> origin;
    private final Iterable fallbacks;

    public FallbackValue(final ThrowingSupplier<T> origin, final Iterable fallbacks) {
        this.origin = origin;
        this.fallbacks = fallbacks;
    }

    @SuppressWarnings("unchecked")
    public T value() throws Exception {
        try {
            return origin.value();
        } catch (Exception e) {
            ThrowableMapper best = null;
            int level = Integer.MAX_VALUE;
            for (Object fallback : fallbacks) {
                int candidate = ((ThrowableMapper) fallback).map(e);
                if (candidate < level) {
                    level = candidate;
                    best = (ThrowableMapper) fallback;
                }
            }
            if (best == null) throw e;
            return (T) best.apply(e);
        }
    }
}
