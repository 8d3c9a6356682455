// Stand-in for the 3D engine's texture registry (jPCT-AE TextureManager): textures by name and by id.
package object3d;

import X0.U_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TextureManager {

    private static TextureManager instance;
    private final Map<String, Integer> ids = new HashMap<>();
    private final List<CacheEntry> entries = new ArrayList<>();
    private final Set<CacheEntry> pinned = new HashSet<>();
    private U_2 virtualizer;

    public static synchronized TextureManager getInstance() {
        if (instance == null) instance = new TextureManager();
        return instance;
    }

    public synchronized boolean contains(String name) {
        return ids.containsKey(name);
    }

    public synchronized CacheEntry get(String name) {
        Integer id = ids.get(name);
        return id == null ? null : entries.get(id);
    }

    /** A name can be added once; remove it first to replace it. */
    public synchronized void put(String name, CacheEntry entry) {
        if (ids.containsKey(name)) {
            throw new IllegalStateException("A texture with the name '" + name + "' has been declared twice!");
        }
        entry.loaded = true;
        ids.put(name, entries.size());
        entries.add(entry);
    }

    public synchronized void remove(String name) {
        Integer id = ids.remove(name);
        if (id != null) {
            pinned.remove(entries.get(id));
            entries.set(id, null);
        }
    }

    public synchronized HashSet<String> getNames() {
        return new HashSet<>(ids.keySet());
    }

    /** Keeps the texture for the virtualizer to swap out when memory runs low. */
    public synchronized void pin(CacheEntry entry) {
        pinned.add(entry);
    }

    public synchronized int findTextureIndex(String name) {
        Integer id = ids.get(name);
        return id == null ? -1 : id;
    }

    public synchronized CacheEntry getEntry(int id) {
        return id >= 0 && id < entries.size() ? entries.get(id) : null;
    }

    public synchronized long getMemoryUsage() {
        long bytes = 0;
        for (CacheEntry e : entries) {
            if (e != null) bytes += e.getMemoryUsage();
        }
        return bytes;
    }

    /**
     * The virtualizer is only stored: nothing in this stub hands textures to it or swaps them out,
     * whereas the engine uses it to move texture data out of memory.
     */
    public void setVirtualizer(U_2 virtualizer) {
        this.virtualizer = virtualizer;
    }
}
