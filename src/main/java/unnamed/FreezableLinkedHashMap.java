/*
 * Keeps an insertion-ordered map whose writes can be locked through the mutable flag. clear, put,
 * putAll and remove each call ensureMutable first, which lets them through only while the flag is
 * set and otherwise defers to Dispatcher.unsupported(). equals compares byte array values by
 * content, and hashCode hashes byte array keys and values by content, so maps holding equal bytes
 * compare and hash alike. mutableCopy hands out a writable copy, and EMPTY_MAP is a shared
 * instance with writes locked.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A LinkedHashMap that can be frozen; mutating a frozen map fails.
 * Byte array keys and values are hashed and compared by content.
 */
public final class FreezableLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    /**
     * Shared empty instance; its flag is cleared once in the static block, so writes through it
     * never reach the map.
     */
    public static final FreezableLinkedHashMap<?, ?> EMPTY_MAP;

    static {
        EMPTY_MAP = new FreezableLinkedHashMap<>();
        EMPTY_MAP.mutable = false;
    }

    /**
     * The copying constructor never sets this, so it keeps the default false until a caller such
     * as mutableCopy turns it on.
     */
    public boolean mutable;

    public FreezableLinkedHashMap() {
        this.mutable = true;
    }

    public FreezableLinkedHashMap(Map m) {
        super(m);
    }

    /**
     * Byte arrays hash from their length and then fold each byte in with factor 31; for {1, 2}
     * that is 2, then 63, then 1955.
     */
    public static int hashOf(Object value) {
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            int hash = bytes.length;
            for (int i = 0; i < bytes.length; i++) {
                hash = hash * 31 + bytes[i];
            }
            // A zero result, as from an empty array, is mapped to 1.
            return hash == 0 ? 1 : hash;
        }
        if (!(value instanceof ProtoInternal.EnumLite)) {
            return value.hashCode();
        }
        Dispatcher.unsupported();
        return 0;
    }

    public final void ensureMutable() {
        if (mutable) {
            return;
        }
        Dispatcher.unsupported();
    }

    public final FreezableLinkedHashMap<K, V> mutableCopy() {
        // An empty source gets a fresh writable map instead of a copy.
        if (isEmpty()) {
            return new FreezableLinkedHashMap<>();
        }
        FreezableLinkedHashMap<K, V> result = new FreezableLinkedHashMap<>(this);
        result.mutable = true;
        return result;
    }

    @Override
    public void clear() {
        ensureMutable();
        super.clear();
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // When the map is empty, the shared immutable empty set is returned instead of a live
        // view.
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Map)) {
            return false;
        }
        Map<?, ?> other = (Map<?, ?>) o;
        boolean result;
        if (this == other) {
            result = true;
        } else if (size() != other.size()) {
            result = false;
        } else {
            result = true;
            for (Map.Entry<K, V> entry : entrySet()) {
                if (!other.containsKey(entry.getKey())) {
                    result = false;
                    break;
                }
                V value = entry.getValue();
                Object otherValue = other.get(entry.getKey());
                // Byte arrays are compared with Arrays.equals because their own equals compares
                // only identity.
                boolean bothByteArrays = value instanceof byte[] && otherValue instanceof byte[];
                if (bothByteArrays) {
                    if (!Arrays.equals((byte[]) value, (byte[]) otherValue)) {
                        result = false;
                        break;
                    }
                } else if (!value.equals(otherValue)) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (Map.Entry<K, V> entry : entrySet()) {
            // Each entry contributes key hash XOR value hash, and the sum does not depend on
            // iteration order.
            int entryHash = hashOf(entry.getKey()) ^ hashOf(entry.getValue());
            hash += entryHash;
        }
        return hash;
    }

    @Override
    public V put(K key, V value) {
        ensureMutable();
        // Calling getClass() throws NullPointerException for a null key or value before anything
        // is stored.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        ensureMutable();
        // All entries are checked before any is inserted, so a null key or value leaves the map
        // unchanged.
        for (K key : m.keySet()) {
            key.getClass();
            V value = m.get(key);
            value.getClass();
        }
        super.putAll(m);
    }

    @Override
    public V remove(Object key) {
        ensureMutable();
        return super.remove(key);
    }
}
