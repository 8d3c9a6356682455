/*
 * Base for iterables that forward equality, hashing, iteration and text form to one wrapped
 * iterable; these methods are final, so a subclass only chooses the delegate it passes up.
 */
package iterables;

import java.util.Iterator;

public abstract class DelegatingIterable implements Iterable {
    private final Iterable delegate;

    public DelegatingIterable(final Iterable delegate) {
        this.delegate = delegate;
    }

    public final boolean equals(final Object o) {
        return delegate.equals(o);
    }

    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return delegate.iterator();
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }
}
