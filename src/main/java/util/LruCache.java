package util;

import H6.l_2;

import java.util.LinkedHashMap;
import java.util.Set;

public final class LruCache {
    private final LinkedHashMap map;

    public LruCache(int initialCapacity, float loadFactor) {
        // True selects access order, so get and put move a key to the end and iteration runs from
        // least to most recently used.
        map = new LinkedHashMap(initialCapacity, loadFactor, true);
    }

    public final Object get(Object key) {
        l_2.e(key, "key");
        return map.get(key);
    }

    /**
     * Reads through this set also reorder entries.
     */
    public final Set entries() {
        Set entries = map.entrySet();
        l_2.d(entries, "map.entries");
        return entries;
    }

    public final boolean isEmpty() {
        return map.isEmpty();
    }

    public final Object put(Object key, Object value) {
        l_2.e(key, "key");
        l_2.e(value, "value");
        return map.put(key, value);
    }

    public final Object remove(Object key) {
        l_2.e(key, "key");
        return map.remove(key);
    }
}
