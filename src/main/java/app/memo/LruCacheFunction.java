package app.memo;

import app.collect.SimpleEntry;
import app.functions.ThrowingBiFunction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A function that caches calls to another function. When the cache grows past its capacity the oldest inserted entries are removed.
 */
public final class LruCacheFunction implements ThrowingBiFunction {

    private final ThrowingBiFunction internal;
    private final Map cache;
    private final int capacity;

    /**
     * Builds a LRU cache function.
     * @param internal The function to wrap
     * @param capacity The max number of elements in cache
     */
    public LruCacheFunction(ThrowingBiFunction internal, int capacity) {
        super();
        this.internal = internal;
        // Insertion order, so lookups do not move an entry and the first key is always the oldest
        // inserted.
        this.cache = new LinkedHashMap(0);
        this.capacity = capacity;
    }

    @Override
    public Object invoke(Object argument, Object arg2) throws Exception {
        SimpleEntry key = new SimpleEntry(argument, arg2);

        // Trimming runs before the insert and only for a new key, so the map holds at most capacity
        // entries after this call.
        while (!cache.isEmpty() && cache.size() >= capacity && !cache.containsKey(key)) {
            cache.remove(cache.keySet().iterator().next());
        }

        // If the wrapped function throws, nothing is stored.
        if (!cache.containsKey(key)) {
            cache.put(key, internal.invoke(argument, arg2));
        }

        return cache.get(key);
    }
}
