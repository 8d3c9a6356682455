/*
 * Base for iterators that forward the Iterator methods, plus equals, hashCode and toString, to a
 * wrapped iterator. Every override is final, so a subclass can shape behavior only through the
 * delegate it passes to the constructor.
 */
package iterators;

import java.util.Iterator;
import java.util.function.Consumer;

public abstract class DelegatingIterator implements Iterator {

	private final Iterator					delegate;

	public DelegatingIterator( Iterator delegate ) {
		super();
		this.delegate = delegate;
	}

	@Override
	public final boolean equals( Object obj ) {
		// Compares the delegate with obj, not this wrapper.
		return delegate.equals( obj );
	}

	@Override
	public final void forEachRemaining( Consumer action ) {
		delegate.forEachRemaining( action );
	}

	@Override
	public final boolean hasNext() {
		return delegate.hasNext();
	}

	@Override
	public final int hashCode() {
		return delegate.hashCode();
	}

	@Override
	public final Object next() {
		return delegate.next();
	}

	@Override
	public final void remove() {
		delegate.remove();
	}

	@Override
	public final String toString() {
		return delegate.toString();
	}
}
