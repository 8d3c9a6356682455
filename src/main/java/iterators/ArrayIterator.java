/*
 * Iterates over a fixed array in index order, from 0 to length minus 1.
 */
package iterators;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;

public final class ArrayIterator implements Iterator {

	private final Object[]	items;
	private final AtomicInteger			index;

	public ArrayIterator( Object... items ) {
		super();
		this.items = items;
		this.index = new AtomicInteger( 0 );
	}

	public boolean hasNext() {
		return index.intValue() < items.length;
	}

	public Object next() {
		// Checked first, so an exhausted iterator throws NoSuchElementException rather than an
		// array index error.
		if ( !hasNext() ) throw new NoSuchElementException( "The iterator doesn't have any more items" );
		return items[ index.getAndIncrement() ];
	}
}
