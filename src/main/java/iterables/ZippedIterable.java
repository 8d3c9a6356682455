/*
 * Pairs the elements of two iterables through a CorrelatedIterator and an equator, building a new
 * iterator over both sources on every traversal.
 */
package iterables;

import app.functions.ThrowingBiFunction;

import iterators.CorrelatedIterator;

import java.util.Iterator;

public final class ZippedIterable extends DelegatingIterable {

    public ZippedIterable(final Iterable left, final Iterable right) {
        // Object::equals as a two-argument function calls left.equals(right), so a null left
        // element throws NullPointerException.
        this(Object::equals, left, right);
    }

    public ZippedIterable(final ThrowingBiFunction<Object, Object, Boolean> equator, final Iterable left, final Iterable right) {
        super(new LazyIterable(() -> zippedIterator(equator, left, right)));
    }

    private static Iterator zippedIterator(
        final ThrowingBiFunction equator,
        final Iterable left,
        final Iterable right) {

        return new CorrelatedIterator(equator, left.iterator(), right.iterator());
    }
}
