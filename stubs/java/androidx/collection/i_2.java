// Stand-in for the shrunk name of androidx.collection.SimpleArrayMap (an AAR): a small map kept in
// two arrays, read by index. Shrunk names: f = keyAt, j = valueAt.
package androidx.collection;

import java.util.ArrayList;

public class i_2<K, V> {
    private final ArrayList<K> keys;
    private final ArrayList<V> values;

    public i_2() {
        this(0);
    }

    public i_2(int capacity) {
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

    public K f(int index) {
        return keys.get(index);
    }

    public V j(int index) {
        return values.get(index);
    }
}
