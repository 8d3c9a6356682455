/*
 * Immutable key-value pair that follows the Map.Entry rules for equality and hashing, so it
 * compares correctly with entries from any map. HashMapBuilder creates these from its key and
 * value functions.
 */
package app.collect;

import texts.FormatText;
import texts.SafeText;

import java.util.Map;
import java.util.Objects;

/**
 * Just a simple entry that does the attributes of a Map Entry
 */
public final class SimpleEntry implements Map.Entry
{
    private final Object key;
    private final Object value;

    public SimpleEntry(Object key, Object value)
    {
        this.key = key;
        this.value = value;
    }

    /**
     * Any Map.Entry with an equal key and an equal value matches, whatever its class.
     * Objects.equals lets a null key or value match null.
     */
    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof Map.Entry &&
                (
                        Objects.equals((Map.Entry.class.
                                cast(obj)).getKey(), this.key) &&
                                Objects.equals((Map.Entry.class.cast(obj)).
                                        getValue(), this.value)
                );
    }

    @Override
    public Object getKey()
    {
        return this.key;
    }

    @Override
    public Object getValue()
    {
        return this.value;
    }

    @Override
    public int hashCode()
    {
        // Key and value hashes are combined by XOR. A null key or a null value counts as 0;
        // for example, hashes 6 and 3 give 5.
        final int key2;
        if (this.key == null)
        {
            key2 = 0;
        }
        else
        {
            key2 = this.key.hashCode();
        }

        final int value2;
        if (this.value == null)
        {
            value2 = 0;
        }
        else
        {
            value2 = this.value.hashCode();
        }

        return key2 ^ value2;
    }

    /**
     * Always throws, because key and value are final; to change a value, create a new entry.
     */
    @Override
    public Object setValue(Object obj)
    {
        throw new UnsupportedOperationException("#setValue() is not supported");
    }

    /**
     * Formats through a %s=%s pattern, so key 1 with value "a" gives 1=a.
     */
    @Override
    public String toString()
    {
        return new SafeText
        (
                new FormatText
                (
                        "%s=%s",
                        new Object[] {this.key, this.value}
                )
        ).asString();
    }
}
