// Stands in for Guava's AbstractListMultimap (package-private there): values per key in a list, in insertion order.
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class ListMultimapBase<K, V> extends MapNode<K, V> {
    protected ListMultimapBase(Map map) {
        super(map);
    }

    @Override
    public List<V> get(K key) {
        return (List<V>) super.get(key);
    }
}
