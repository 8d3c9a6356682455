/*
 * Applies a transform to each element of the source on demand: each traversal asks the source for
 * a new iterator and wraps it in a LazyMapIterator.
 */
package iterables;

import app.functions.ThrowingFunction;

import iterators.LazyMapIterator;

import java.util.Iterator;

public final class MappedIterable extends DelegatingIterable {

    public MappedIterable(final ThrowingFunction<Object, Object> transform, final Iterable source) {
        super(new LazyIterable(() -> mappedIterator(transform, source)));
    }

    private static Iterator mappedIterator(final ThrowingFunction transform, final Iterable source) {
        return new LazyMapIterator(transform, source.iterator());
    }
}
