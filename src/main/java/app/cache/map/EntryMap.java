package app.cache.map;

import java.util.HashMap;
import java.util.Map;

/**
 * A map that keeps a hash index of its nodes for fast lookup by key.
 */
public class EntryMap<K, V> extends BaseMap<K, V> {
    /**
     * Hash index over the nodes kept by the base map; every add or remove must update both so
     * lookups stay consistent.
     */
    public final HashMap<K, BaseMap.Node<K, V>> entries;

    public EntryMap() {
        entries = new HashMap<>();
    }

    public boolean contains(K key) {
        return entries.containsKey(key);
    }

    @Override
    public BaseMap.Node<K, V> getNode(K key) {
        return entries.get(key);
    }

    // An existing value is returned and left in place instead of being replaced.
    @Override
    public V put(K key, V value) {
        BaseMap.Node<K, V> e = getNode(key);
        if (e != null) {
            return e.value;
        } else {
            entries.put(key, addNode(key, value));
            return null;
        }
    }

    @Override
    public V remove(K key) {
        V result = super.remove(key);
        entries.remove(key);
        return result;
    }

    /**
     * Returns the node before the key's node, not the key's own entry; null when the key is
     * absent.
     */
    public Map.Entry<K, V> getEntry(K key) {
        if (contains(key)) {
            return entries.get(key).previous;
        } else {
            return null;
        }
    }
}
