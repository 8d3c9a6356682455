/*
 * Builds iterables from an iterator supplier that is called again on every iterator() request, so
 * one instance can be traversed many times. Equality, hashing and text form are all computed by
 * walking the elements through the scalar and text helpers. Equality holds for the same reference,
 * or for a non-null iterable whose elements pair up under ZippedIterable.
 */
package iterables;

import app.functions.ThrowableMapper;
import app.functions.ThrowingSupplier;

import iterators.ArrayIterator;

import scalars.AllTrue;
import scalars.AnyTrue;
import scalars.FallbackValue;
import scalars.FoldedValue;
import scalars.UncheckedValue;

import texts.DelimitedText;
import texts.SafeText;

import java.util.Iterator;

public final class LazyIterable implements Iterable {

    private final ThrowingSupplier source;

    public LazyIterable(final Object... array) {
        // The lambda wraps the same array in a new ArrayIterator on each call, so each traversal
        // restarts at index zero.
        this(() -> iteratorOf(array));
    }

    public LazyIterable(final ThrowingSupplier<Iterator> source) { 
        this.source = source;
    }

    @Override public boolean equals(final Object another) {
        // isIterable calls getClass on its argument and so needs a non-null value; it is listed
        // after isNotNull.
        return new UncheckedValue<Boolean>(
            new AnyTrue(() -> isSameAs(another), new AllTrue(
                () -> isNotNull(another),
                () -> isIterable(another),
                () -> zipEquals(another)
            ))
        ).value();
    }

    @Override public int hashCode() {
        // Folds from seed 42, so an empty iterable hashes to 42; elements with hashes 1 then 2
        // give (42*37+1)*37+2 = 57537.
        return new UncheckedValue<Integer>(
            new FoldedValue(42, (accumulator, item) -> hashStep((Integer) accumulator, item), this)
        ).value();
    }

    @Override  public String toString() {
        // Maps each element to its toString and joins the results with ", ".
        return new SafeText(new DelimitedText(", ", new MappedIterable(Object::toString, this))).asString();
    }

    // A size mismatch surfaces as IllegalStateException and falls back to false.
    @SuppressWarnings("unchecked") private Boolean zipEquals(final Object another) throws Exception {
        return new FallbackValue<Boolean>(
            new AllTrue(
                key -> alwaysTrue(key),
                new ZippedIterable(this, (Iterable) another)
            ),
            new LazyIterable(new ThrowableMapper.ClassMatchingMapper(
                IllegalStateException.class, key -> alwaysFalse((Throwable) key)
            ))
        ).value();
    }

    @Override public Iterator iterator() {
        // Invokes the supplier each time, so the iterator is built fresh per call rather than
        // shared.
        return new UncheckedValue<Iterator>(source).value();
    }

    private Boolean isSameAs(final Object another) {
        return another == this;
    }

    private static Boolean isNotNull(final Object instance) {
        return instance != null;
    }

    private static Boolean isIterable(final Object instance) {
        return Iterable.class.isAssignableFrom(instance.getClass());
    }

    private static Boolean alwaysTrue(final Object key) { 
        return true;
    }

    private static Boolean alwaysFalse(final Throwable key) {
        return false;
    }

    private static Iterator iteratorOf(final Object[] array) {
        return new ArrayIterator(array);
    }

    private static Integer hashStep(final Integer accumulator, final Object item) {
        // Int arithmetic wraps silently on overflow; a null element throws NullPointerException
        // here.
        return accumulator * 37 + item.hashCode();
    }
}
