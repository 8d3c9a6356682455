// Stand-in for androidx.collection.SimpleArrayMap (an AAR): a small map kept in two arrays, read
// by index.
package androidx.collection;

import java.util.ArrayList;

/**
 * Indexes keep insertion order here, while the AndroidX map orders its entries by key hash.
 */
public class SimpleArrayMap<K, V> {
    private final ArrayList<K> keys;
    private final ArrayList<V> values;

    public SimpleArrayMap() {
        this(0);
    }

    public SimpleArrayMap(int capacity) {
        keys = new ArrayList<>(capacity);
        values = new ArrayList<>(capacity);
    }

    public int size() {
        return keys.size();
    }

    public V put(K key, V value) {
        int index = keys.indexOf(key);
        if (index >= 0) return values.set(index, value);
        keys.add(key);
        values.add(value);
        return null;
    }

    public K keyAt(int index) {
        return keys.get(index);
    }

    public V valueAt(int index) {
        return values.get(index);
    }
}
