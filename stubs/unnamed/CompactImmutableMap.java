// Stands in for the ML Kit common library's immutable map, built from alternating keys and values.
package unnamed;

import java.util.HashMap;

public final class CompactImmutableMap {
    private final HashMap<Object, Object> entries = new HashMap<>();

    public CompactImmutableMap(Object[] keysAndValues) {
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            entries.put(keysAndValues[i], keysAndValues[i + 1]);
        }
    }

    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }

    public Object get(Object key) {
        return entries.get(key);
    }
}
