/*
 * Wraps another Map and sends each abstract Map method straight to it, so the map passed to the
 * constructor is the only storage. Every method is final, so subclasses can add constructors and
 * new members but cannot change any of this behaviour. Reads and writes go to the one delegate,
 * including those made through the returned key, value and entry views. Only toString builds its
 * own output, and it does so from the delegate's entry set.
 */
package app.collect;

import app.functions.ThrowingFunction;
import app.functions.ThrowingStringSupplier;

import iterables.MappedIterable;

import texts.ConcatText;
import texts.DelimitedText;
import texts.StringText;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class ForwardingMap implements Map
{
    /**
     * Stored as given and never replaced; since no copy is made, changes made elsewhere through
     * the same map show up here.
     */
    private final Map delegate;

    public ForwardingMap(Map map)
    {
        this.delegate = map;
    }

    @Override
    public final void clear()
    {
        this.delegate.clear();
    }

    @Override
    public final boolean containsKey(Object obj)
    {
        return this.delegate.containsKey(obj);
    }

    @Override
    public final boolean containsValue(Object obj)
    {
        return this.delegate.containsValue(obj);
    }

    @Override
    public final Set entrySet()
    {
        return this.delegate.entrySet();
    }

    /**
     * Equality and hash both come from the delegate, so a wrapper equals any Map holding the same
     * entries.
     */
    @Override
    public final boolean equals(Object obj)
    {
        return this.delegate.equals(obj);
    }

    @Override
    public final Object get(Object obj)
    {
        return this.delegate.get(obj);
    }

    @Override
    public final int hashCode()
    {
        return this.delegate.hashCode();
    }

    @Override
    public final boolean isEmpty()
    {
        return this.delegate.isEmpty();
    }

    @Override
    public final Set keySet()
    {
        return this.delegate.keySet();
    }

    @Override
    public final Object put(Object k, Object v)
    {
        return delegate.put(k, v);
    }

    @Override
    public final void putAll(Map map)
    {
        this.delegate.putAll(map);
    }

    @Override
    public final Object remove(Object obj)
    {
        return this.delegate.remove(obj);
    }

    @Override
    public final int size()
    {
        return this.delegate.size();
    }

    /**
     * Each entry is rendered by its own toString through MappedIterable. The pieces are passed to
     * DelimitedText with a comma-space separator, then placed between a "{" piece and a "}" piece
     * in ConcatText.
     */
    @Override
    public final String toString()
    {
        return new ConcatText
        (
                new ThrowingStringSupplier[]
                {
                        new StringText("{"),
                        new DelimitedText
                        (
                                ", ",
                                new MappedIterable
                                        (
                                                (ThrowingFunction) entry -> ((Map.Entry) entry).toString(),
                                                this.entrySet()
                                        )
                        ),
                        new StringText("}")
                }
        ).
                toString();
    }

    @Override
    public final Collection values()
    {
        return this.delegate.values();
    }
}
