// Stands in for Guava's Multimap as its package-private bases use it: a key-to-collection map view.
package unnamed;

import java.util.Collection;
import java.util.Map;

public interface Multimap<K, V> {
    Map<K, Collection<V>> asMap();
}
