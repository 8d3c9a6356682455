/*
 * Builds a HashMap eagerly while constructing, then serves it through ForwardingMap. The input can
 * be entries, an Iterable of entries, or any Iterable with functions that produce an entry or a
 * key and value.
 */
package app.collect;

import app.functions.ThrowingFunction;

import iterables.LazyIterable;
import iterables.MappedIterable;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a hash map builder
 *
 */
public final class HashMapBuilder extends ForwardingMap
{
    public HashMapBuilder(final Map.Entry... entries)
    {
        this(new LazyIterable(entries));
    }

    private static Entry entryOf(ThrowingFunction keyFn, ThrowingFunction valueFn, Object obj) throws Exception
    {
        return new SimpleEntry(keyFn.apply(obj), valueFn.apply(obj));
    }

    /**
     * Every element is assumed to be a Map.Entry, and any other kind fails with
     * ClassCastException. A repeated key keeps the value from its last entry, and an empty
     * iterable gives an empty map.
     */
    private static Map toHashMap(Iterable iterable)
    {
        final Map map = new HashMap<>(0);
        for (Entry entry : (Iterable<Entry>) iterable)
        {
            map.put(entry.getKey(), entry.getValue());
        }

        return map;
    }

    public HashMapBuilder(ThrowingFunction keyFn, ThrowingFunction valueFn, Iterable iterable)
    {
        this((obj) -> entryOf(keyFn, valueFn, obj), iterable);
    }

    public HashMapBuilder(ThrowingFunction function, Iterable iterable)
    {
        this(new MappedIterable(function, iterable));
    }

    public HashMapBuilder(Iterable iterable)
    {
        super(toHashMap(iterable));
    }
}
