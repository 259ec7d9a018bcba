/*
 * Exercises a linked map whose mutable flag gates every change. The map refuses null keys and
 * values and compares byte-array values by content.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreezableLinkedHashMapTest {
    @Test
    public void changesUntilFrozenRefusesNullsAndComparesBytesByContent() {
        FreezableLinkedHashMap<String, Object> map = new FreezableLinkedHashMap<>();
        map.put("a", new byte[] {1, 2});
        map.put("b", "x");
        assertEquals("x", map.remove("b"));
        assertThrows(NullPointerException.class, () -> map.put(null, "v"));
        assertThrows(NullPointerException.class, () -> map.put("k", null));

        FreezableLinkedHashMap<String, Object> same = new FreezableLinkedHashMap<>();
        same.put("a", new byte[] {1, 2});
        assertEquals(same, map);
        // A one-entry map hashes to the key's hash XOR a hash of the byte content, and
        // content-equal arrays share that hash.
        assertEquals("a".hashCode() ^ 1955, map.hashCode());
        assertEquals(same.hashCode(), map.hashCode());
        same.put("a", new byte[] {2, 1});
        assertNotEquals(same, map);

        // Setting mutable to false freezes the map: put, remove and clear then throw, and the
        // entry stays.
        map.mutable = false;
        assertThrows(UnsupportedOperationException.class, () -> map.put("c", "y"));
        assertThrows(UnsupportedOperationException.class, () -> map.remove("a"));
        assertThrows(UnsupportedOperationException.class, map::clear);
        assertEquals(1, map.size());
    }

    @Test
    public void putAllChecksEveryEntryFirstAndCopiesOfFrozenMapsChange() {
        FreezableLinkedHashMap<String, String> map = new FreezableLinkedHashMap<>();
        Map<String, String> withNull = new HashMap<>();
        withNull.put("a", "1");
        withNull.put("b", null);
        // Every entry is checked before any is inserted, so the null value leaves the map empty
        // rather than holding a alone.
        assertThrows(NullPointerException.class, () -> map.putAll(withNull));
        assertTrue(map.isEmpty());

        map.put("a", "1");
        map.mutable = false;
        // mutableCopy of a frozen map is mutable and independent of it, while the copy constructor
        // and EMPTY_MAP give frozen maps.
        FreezableLinkedHashMap<String, String> copy = map.mutableCopy();
        copy.put("b", "2");
        assertEquals(1, map.size());
        assertThrows(UnsupportedOperationException.class, () -> new FreezableLinkedHashMap<>(copy).put("c", "3"));
        assertThrows(UnsupportedOperationException.class, () -> FreezableLinkedHashMap.EMPTY_MAP.clear());
        // hashOf throws for an EnumLite value, and an empty byte array hashes to 1.
        assertThrows(UnsupportedOperationException.class, () -> FreezableLinkedHashMap.hashOf(new ProtoInternal.EnumLite() {}));
        assertEquals(1, FreezableLinkedHashMap.hashOf(new byte[0]));
    }
}
