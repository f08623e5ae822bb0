/*
 * Wraps a kotlinx.collections.immutable PersistentMap as an untyped persistent map: withEntry and
 * withoutKey wrap whatever map put or remove returns, so holders of the old wrapper keep seeing
 * the old entries. Every map starts from the shared empty instance given by Companion.empty(), and
 * reads go straight to the wrapped map.
 */
package hashmap;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.PersistentMap;

/**
 * Persistent hash map: withEntry and withoutKey each give a new map and leave this one unchanged.
 */
public final class PersistentHashMap {
    public static final Companion Companion = new Companion();
    private static final PersistentHashMap EMPTY = new PersistentHashMap(ExtensionsKt.persistentHashMapOf());
    private final PersistentMap map;

    private PersistentHashMap(PersistentMap map) {
        this.map = map;
    }

    public final PersistentHashMap withEntry(Object key, Object value) {
        // A new wrapper is made even when put returns the same map, so callers cannot tell from
        // identity that nothing changed.
        return new PersistentHashMap(this.map.put(key, value));
    }

    public final PersistentHashMap withoutKey(Object key) {
        return new PersistentHashMap(this.map.remove(key));
    }

    public final Object get(Object key) {
        return this.map.get(key);
    }

    public final boolean containsKey(Object key) {
        return this.map.containsKey(key);
    }

    public final int size() {
        return this.map.size();
    }

    public static final class Companion {
        private Companion() {
        }

        public final PersistentHashMap empty() {
            return PersistentHashMap.EMPTY;
        }
    }
}
