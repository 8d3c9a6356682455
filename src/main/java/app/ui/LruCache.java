package app.ui;

import X0.D_2;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Size-bounded cache for 3D objects that discards the oldest inserted entry.
 *
 */
public class LruCache extends LinkedHashMap {

    private int maxSize;

    public LruCache(int maxSize) {
        // Initial capacity allows for maxSize plus the one entry briefly held over the limit.
        super(maxSize + 1);
        this.maxSize = maxSize;
    }

    private void evictOldest() {
        // Plain LinkedHashMap iterates in insertion order, so the first key is the oldest
        // inserted. Replacing an existing key does not move it.
        Iterator iterator = this.keySet().iterator();
        if (iterator.hasNext()) {
            this.remove(iterator.next());
        }
    }

    /**
     * Adds the specified item and discards the oldest if maximum size is exceeded.
     * */
    public D_2 putAndTrim(String key, D_2 item) {
        D_2 result = (D_2) super.put(key, item);
        if (super.size() > maxSize) {
            this.evictOldest();
        }
        return result;
    }

    @Override
    public Object put(Object key, Object item) {
        // Sends plain put() through trimming. A non-String key or non-D_2 value throws
        // ClassCastException.
        return this.putAndTrim((String) key, (D_2) item);
    }
}
