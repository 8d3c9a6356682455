/*
 * Yields each item of a source iterator after passing it through a mapping function, using an
 * anonymous delegate handed to DelegatingIterator. remove goes straight to the source.
 */
package iterators;

import app.functions.ThrowingFunction;

import values.CachedValue;
import values.MappedValue;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LazyMapIterator extends DelegatingIterator {

	public LazyMapIterator( ThrowingFunction function, Iterator iterator ) {
		super( new Iterator() {
			@Override
			public boolean hasNext() {
				return iterator.hasNext();
			}

			@Override
			public Object next() {
				// Checked before building the mapped value, so an exhausted source gives
				// NoSuchElementException.
				if ( !hasNext() ) throw new NoSuchElementException();
				MappedValue mapped = new MappedValue( function, iterator::next );
				CachedValue cached = new CachedValue( mapped );
				return cached.value();
			}

			@Override
			public void remove() {
				iterator.remove();
			}
		} );
	}
}
