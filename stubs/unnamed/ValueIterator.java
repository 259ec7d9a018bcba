// Stands in for Guava's AbstractMapBasedMultimap value iterator: every value, key by key.
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ValueIterator<V> implements Iterator<V> {
    private final Iterator<? extends Collection<V>> keys;
    private Iterator<V> current;

    public ValueIterator(MapNode<?, V> owner) {
        keys = owner.backingMap.values().iterator();
    }

    @Override
    public boolean hasNext() {
        while ((current == null || !current.hasNext()) && keys.hasNext()) {
            current = keys.next().iterator();
        }
        return current != null && current.hasNext();
    }

    @Override
    public V next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return current.next();
    }
}
