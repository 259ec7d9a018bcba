// Stands in for Guava's AbstractMapBasedMultimap (package-private there): values kept per key in collections of a backing map.
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class MapNode<K, V> extends AbstractMultimap<K, V> {
    public final Map<K, Collection<V>> backingMap;
    public int valueCount;

    protected MapNode(Map<K, Collection<V>> backingMap) {
        this.backingMap = backingMap;
    }

    public abstract Map<K, Collection<V>> createAsMap();

    public abstract Collection<V> createCollection();

    public abstract Set<K> createKeySet();

    @Override
    public Map<K, Collection<V>> asMap() {
        if (map == null) {
            map = createAsMap();
        }
        return map;
    }

    public Set<K> keySet() {
        if (keySet == null) {
            keySet = createKeySet();
        }
        return keySet;
    }

    public Collection<V> values() {
        if (values == null) {
            values = new Values(this);
        }
        return values;
    }

    public boolean put(K key, V value) {
        Collection<V> collection = backingMap.get(key);
        if (collection == null) {
            collection = createCollection();
            backingMap.put(key, collection);
        }
        if (!collection.add(value)) {
            return false;
        }
        valueCount++;
        return true;
    }

    public Collection<V> get(K key) {
        Collection<V> collection = backingMap.get(key);
        // An absent key gives a new collection not linked to backingMap, so adding to it changes
        // nothing; Guava's get returns a view that writes through.
        return collection == null ? createCollection() : collection;
    }

    public void clearValues() {
        backingMap.clear();
        valueCount = 0;
    }

    public boolean containsValue(Object value) {
        return hasValue(value);
    }
}
