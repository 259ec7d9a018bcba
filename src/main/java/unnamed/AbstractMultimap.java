/*
 * Base for multimaps that build equality, hashing, text and value search on the asMap view that
 * subclasses provide. Two multimaps are equal when their key-to-collection maps are equal,
 * whatever their concrete classes, and hashCode and toString use the same view so they stay
 * consistent with equals. The inner Values class is a value collection whose operations are
 * forwarded to a MapNode owner.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap<K extends Object, V extends Object> implements Multimap<K, V> {
    public transient Set<K> keySet;
    public transient Collection<V> values;
    public transient Map<K, Collection<V>> map;

    public AbstractMultimap() {}

    public AbstractMultimap(int i) {}


    /**
     * Scans the collection of each key in turn and stops at the first one that contains the value;
     * an empty multimap returns false.
     */
    public boolean hasValue(Object value) {
        Iterator iterator = asMap().values().iterator();

        Collection collection;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            collection = (Collection)iterator.next();
        } while(!collection.contains(value));

        return true;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else {
            if (object instanceof Multimap) {
                Multimap multimap = (Multimap)object;
                // Compares map views, not classes, so any Multimap with the same keys mapped to
                // equal collections counts as equal.
                return this.asMap().equals(multimap.asMap());
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.asMap().hashCode();
    }

    @Override
    public final String toString() {
        return this.asMap().toString();
    }


    public final class Values extends AbstractCollection<V> {
        /**
         * Every operation of this view reads or changes the owner, so the view and the owner's
         * contents never drift apart.
         */
        public final MapNode owner;

        public Values (MapNode owner) {
            this.owner = owner;
        }

        @Override
        public final void clear() {
            owner.clearValues();
        }

        @Override
        public final boolean contains(Object value) {
            return owner.containsValue(value);
        }

        @Override
        public final Iterator<V> iterator() {
            return new ValueIterator(owner);
        }

        @Override
        public final int size() {
            // Returns the owner's running count instead of walking the iterator, so the size is
            // read in constant time.
            return owner.valueCount;
        }
    }
}
