/*
 * Walks two iterators in step and yields the items of the first. Each item is checked against the
 * matching item of the second by a correlator function wrapped in DeferredBiFunction. next throws
 * IllegalStateException when either side is exhausted, or when the correlator returns false for a
 * pair, naming both items in the message.
 */
package iterators;

import app.functions.ThrowingBiFunction;
import app.memo.DeferredBiFunction;
import texts.FormatText;

import java.util.Iterator;

public final class CorrelatedIterator implements Iterator {

	private final DeferredBiFunction	correlator;

	private final Iterator					first;

	private final Iterator					second;

	public CorrelatedIterator( ThrowingBiFunction correlator, Iterator first, Iterator second ) {
		super();
		this.correlator = new DeferredBiFunction( correlator );
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean hasNext() {
		// True while either side has items, so a caller can reach the size-mismatch error in next.
		return first.hasNext() || second.hasNext();
	}

	/**
	 * Returns the next item of the first iterator, failing if the second one has no matching item.
	 */
	@Override
	public Object next() {
		if ( !first.hasNext() || !second.hasNext() ) throw new IllegalStateException( "Size mismatch of iterators" );
		Object p1 = first.next();
		Object p2 = second.next();
		// The correlator's result is cast to Boolean, so any other result type throws
		// ClassCastException.
		boolean hasCorrelation = (Boolean) correlator.invoke( p1, p2 );
		if ( !hasCorrelation ) throw new IllegalStateException( new FormatText( "There is no correlation between `%s` and `%s`.", p1, p2 ).toString() );
		return p1;
	}
}
