/*
 * Caches the first object a wrapped Provider returns, checking a volatile field without a lock and
 * again under one so concurrent callers share one object; a private sentinel, not null, marks the
 * empty state.
 */
package di.internal;

import inject.Provider;

public final class DoubleCheck implements Provider {
    private static final Object UNINITIALIZED;
    private volatile Provider delegate;
    private volatile Object instance = DoubleCheck.UNINITIALIZED;

    static {
        UNINITIALIZED = new Object();
    }

    private DoubleCheck(final Provider provider) {
        super();
        this.delegate = provider;
    }

    /**
     * Returns an existing DoubleCheck unchanged, so wrapping twice adds no second cache.
     */
    public static Provider wrap(final Provider provider) {
        Preconditions.checkNotNull(provider);
        if (provider instanceof DoubleCheck) {
            return provider;
        }
        return new DoubleCheck(provider);
    }

    // Fails when a recursive call already stored a different instance.
    public static Object resolve(Object current, Object created) {
        if (current != UNINITIALIZED && current != created) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current
                    + " & " + created + ". This is likely due to a circular dependency.");
        }
        return created;
    }

    @Override
    public Object get() {
        Object o;
        if ((o = this.instance) == DoubleCheck.UNINITIALIZED) {
            Object get;
            synchronized (this) {
                // Re-read under the lock: another thread may have stored the instance after the
                // unlocked check.
                get = (o = this.instance);
                if (get == DoubleCheck.UNINITIALIZED) {
                    get = (o = this.delegate.get());
                    // Since the lock is reentrant, a recursive get from the delegate may already
                    // have stored an object; resolve rejects a different one.
                    this.instance = resolve(this.instance, get);
                    // Runs only after instance is set; a throwing delegate leaves both fields as
                    // they were, so a later get retries.
                    this.delegate = null;
                }
            }
            return o;
        }
        return o;
    }
}
