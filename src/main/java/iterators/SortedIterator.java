/*
 * Returns a source iterator's items in the order a comparator sets. It collects every item into a
 * list and then iterates the sorted list. The sorted iterator is built inside a CachedValue that
 * both hasNext and next read.
 */
package iterators;

import values.CachedValue;
import values.LambdaValue;

import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class SortedIterator implements Iterator {

	private final CachedValue	sorted;

	public SortedIterator( Comparator comparator, Iterator iterator ) {
		super();

		// The source is drained and sorted on first access only
		this.sorted = new CachedValue( new LambdaValue( () -> sortAndIterate( iterator, comparator  ))  );
	}

	private static Iterator sortAndIterate( Iterator iterator, Comparator comparator ) {
		List list = new LinkedList();

		while ( iterator.hasNext() ) {
			Object next = iterator.next();
			list.add( next );
		}

		// List.sort is stable, so items the comparator ranks equal keep the order the source gave
		// them.
		list.sort( comparator );

		return list.iterator();
	}

	@Override
	public boolean hasNext() {
		Iterator iterator = (Iterator) sorted.value();
		return iterator.hasNext();
	}

	@Override
	public Object next() {
		Iterator iterator = (Iterator) sorted.value();
		return iterator.next();
	}
}
