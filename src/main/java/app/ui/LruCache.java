package app.ui;

import object3d.Object3D;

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
    public Object3D putAndTrim(String key, Object3D item) {
        Object3D result = (Object3D) super.put(key, item);
        if (super.size() > maxSize) {
            this.evictOldest();
        }
        return result;
    }

    @Override
    public Object put(Object key, Object item) {
        // Sends plain put() through trimming. A non-String key or non-Object3D value throws
        // ClassCastException.
        return this.putAndTrim((String) key, (Object3D) item);
    }
}
