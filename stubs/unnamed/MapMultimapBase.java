// Stands in for the views of Guava's AbstractMapBasedMultimap (package-private there): its key-to-collection map and key set.
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

public final class MapMultimapBase {
    private MapMultimapBase() {}

    /** The backing map seen as a map of the key's collections. */
    public static class AsMapView<K, V> extends AbstractMap<K, Collection<V>> {
        final Map<K, Collection<V>> map;

        public AsMapView(Map<K, Collection<V>> map) {
            this.map = map;
        }

        @Override
        public Set<Entry<K, Collection<V>>> entrySet() {
            return map.entrySet();
        }
    }

    /** Over a sorted backing map: the entries come in its key order. */
    public static class SortedAsMapView<K, V> extends AsMapView<K, V> {
        /**
         * The owner argument is ignored, and this view is no SortedMap, so it lacks firstKey,
         * headMap and the like, which Guava's SortedAsMap offers.
         */
        public SortedAsMapView(MapNode<K, V> owner, SortedMap<K, Collection<V>> map) {
            super(map);
        }
    }

    public static class NavigableAsMapView<K, V> extends SortedAsMapView<K, V> {
        public NavigableAsMapView(MapNode<K, V> owner, NavigableMap<K, Collection<V>> map) {
            super(owner, map);
        }
    }

    /** The keys of the backing map. */
    public static class KeySetView<K> extends AbstractSet<K> {
        final Map<K, ?> map;

        public KeySetView(Map<K, ?> map) {
            this.map = map;
        }

        @Override
        public Iterator<K> iterator() {
            return map.keySet().iterator();
        }

        @Override
        public int size() {
            return map.size();
        }
    }

    public static class SortedKeySetView<K> extends KeySetView<K> {
        /**
         * The owner is ignored here, and unlike Guava's SortedKeySet this view is no SortedSet.
         */
        public SortedKeySetView(MapNode<K, ?> owner, SortedMap<K, ?> map) {
            super(map);
        }
    }

    public static class NavigableKeySetView<K> extends SortedKeySetView<K> {
        public NavigableKeySetView(MapNode<K, ?> owner, NavigableMap<K, ?> map) {
            super(owner, map);
        }
    }
}
