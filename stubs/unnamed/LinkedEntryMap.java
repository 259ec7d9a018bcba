// Stand-in for androidx SafeIterableMap: a linked list of entries looked up by key.
package unnamed;

public final class LinkedEntryMap<K, V> {
    public Entry<K, V> start;
    public Entry<K, V> end;
    public int size;

    public Entry<K, V> getEntry(K key) {
        Entry<K, V> entry = start;
        while (entry != null && !entry.key.equals(key)) {
            entry = entry.next;
        }
        return entry;
    }

    public static final class Entry<K, V> {
        public final K key;
        public final V value;
        public Entry<K, V> next;
        public Entry<K, V> previous;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }
}
