/*
 * List multimap over a caller-supplied backing map whose per-key lists come from
 * collectionSupplier, with views that follow the backing map's ordering kind.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

public final class SupplierMultimap<K, V> extends ListMultimapBase<K, V> {
    public transient ValueSupplier collectionSupplier;

    @Override
    public final Map<K, Collection<V>> createAsMap() {
        Map<K, Collection<V>> map = backingMap;
        // NavigableMap is tested before SortedMap because every NavigableMap is also a SortedMap;
        // reversed, a navigable backing map would get only the sorted view.
        return map instanceof NavigableMap ? new MapMultimapBase.NavigableAsMapView(this, (NavigableMap) map) : map instanceof SortedMap ? new MapMultimapBase.SortedAsMapView(this, (SortedMap) map) : new MapMultimapBase.AsMapView(map);
    }

    @Override
    public final Collection createCollection() {
        return (List) collectionSupplier.get();
    }

    @Override
    public final Set<K> createKeySet() {
        Map<K, Collection<V>> map = backingMap;
        return map instanceof NavigableMap ? new MapMultimapBase.NavigableKeySetView(this, (NavigableMap) map) : map instanceof SortedMap ? new MapMultimapBase.SortedKeySetView(this, (SortedMap) map) : new MapMultimapBase.KeySetView(map);
    }

    /**
     * collectionSupplier is not set here, so it must be assigned before createCollection runs, or
     * that call throws NullPointerException.
     */
    public SupplierMultimap(Map map) {
        super(map);
    }
}
