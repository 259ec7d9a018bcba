/*
 * Drives small library pieces and compares their outcomes. The pieces are a channel factory
 * choosing its buffer by capacity, overflow and mask; MAC and XAES-GCM key templates and creators;
 * a multimap over any backing map; a key set over a compact map; raw enum values and status codes;
 * and a provider that makes a single instance.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.aead.XAesGcmKey;
import com.google.crypto.tink.aead.XAesGcmParameters;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.HmacParameters;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {
    /** Offers 1..n and returns the offers accepted, then what the channel holds. */
    @SuppressWarnings("deprecation")
    private static String offerAndDrain(BufferedChannel<Integer> channel, int n) {
        // offer and poll never suspend, so the result shows how many offers the buffer took and
        // what it kept, in order.
        int accepted = 0;
        for (int i = 1; i <= n; i++) {
            accepted += channel.offer(i) ? 1 : 0;
        }
        List<Integer> held = new ArrayList<>();
        for (Integer value; (value = channel.poll()) != null; ) {
            held.add(value);
        }
        return accepted + " " + held;
    }

    @Test
    public void channelKindFollowsCapacityAndOverflow() {
        // Capacity 0 with SUSPEND is a rendezvous: no receiver waits, so every offer fails and
        // nothing is held.
        assertEquals("0 []", offerAndDrain(ChannelFactory.createChannel(0, BufferOverflow.SUSPEND, 0), 3));
        // The -2 marker with SUSPEND takes 64 of the 65 offers.
        assertEquals("64", offerAndDrain(ChannelFactory.createChannel(-2, BufferOverflow.SUSPEND, 0), 65).split(" ")[0]);
        // -1 with SUSPEND conflates: every offer succeeds and only the last value, 3, is kept.
        assertEquals("3 [3]", offerAndDrain(ChannelFactory.createChannel(-1, BufferOverflow.SUSPEND, 0), 3));
        // MAX_VALUE is unlimited, so all 500 offers succeed.
        assertEquals("500", offerAndDrain(ChannelFactory.createChannel(Integer.MAX_VALUE, BufferOverflow.DROP_LATEST, 0), 500).split(" ")[0]);
        assertEquals("2 [1, 2]", offerAndDrain(ChannelFactory.createChannel(2, BufferOverflow.SUSPEND, 0), 3));
        // With a dropping policy every offer succeeds; DROP_OLDEST keeps the newest two, while
        // DROP_LATEST keeps the first two.
        assertEquals("3 [2, 3]", offerAndDrain(ChannelFactory.createChannel(2, BufferOverflow.DROP_OLDEST, 0), 3));
        assertEquals("3 [1, 2]", offerAndDrain(ChannelFactory.createChannel(2, BufferOverflow.DROP_LATEST, 0), 3));
        // Mask bit 2 means the overflow was defaulted: SUSPEND.
        assertEquals("2 [1, 2]", offerAndDrain(ChannelFactory.createChannel(2, BufferOverflow.DROP_LATEST, 2), 3));
        // Rendezvous and the -2 marker with a dropping policy get one slot.
        assertEquals("3 [3]", offerAndDrain(ChannelFactory.createChannel(0, BufferOverflow.DROP_OLDEST, 0), 3));
        // With one slot and DROP_LATEST, the first value 1 stays and 2 and 3 are dropped.
        assertEquals("3 [1]", offerAndDrain(ChannelFactory.createChannel(-2, BufferOverflow.DROP_LATEST, 0), 3));
        // -1 cannot be combined with DROP_LATEST.
        assertThrows(IllegalArgumentException.class, () -> ChannelFactory.createChannel(-1, BufferOverflow.DROP_LATEST, 0));
    }

    @Test
    public void macTemplatesAndKeyCreators() throws Exception {
        HmacParameters hmac128 = KeyTemplates.HMAC_SHA256_128BITTAG;
        // The SHA-256 template pairs a 32-byte key with a 16-byte tag, the 128 bits in its name,
        // and uses the TINK variant.
        assertEquals(Arrays.asList(32, 16, HmacParameters.HashType.SHA256, HmacParameters.Variant.TINK),
                Arrays.asList(hmac128.getKeySizeBytes(), hmac128.getCryptographicTagSizeBytes(), hmac128.getHashType(), hmac128.getVariant()));
        HmacParameters hmac512 = KeyTemplates.HMAC_SHA512_512BITTAG;
        // The SHA-512 template uses a 64-byte key and the full 64-byte tag.
        assertEquals(Arrays.asList(64, 64, HmacParameters.HashType.SHA512),
                Arrays.asList(hmac512.getKeySizeBytes(), hmac512.getCryptographicTagSizeBytes(), hmac512.getHashType()));
        AesCmacParameters cmac = KeyTemplates.AES_CMAC;
        assertEquals(Arrays.asList(32, 16, AesCmacParameters.Variant.TINK),
                Arrays.asList(cmac.getKeySizeBytes(), cmac.getCryptographicTagSizeBytes(), cmac.getVariant()));

        AesCmacKeyCreator cmacCreator = new AesCmacKeyCreator();
        // Each call makes a fresh key that keeps the id requirement 77 and the same parameters
        // instance, while the 32 key bytes differ between calls.
        AesCmacKey first = (AesCmacKey) cmacCreator.createKey(cmac, 77);
        AesCmacKey second = (AesCmacKey) cmacCreator.createKey(cmac, 77);
        assertEquals(Integer.valueOf(77), first.getIdRequirementOrNull());
        assertSame(cmac, first.getParameters());
        byte[] bytes = first.getAesKey().toByteArray(InsecureSecretKeyAccess.get());
        assertEquals(32, bytes.length);
        assertFalse(Arrays.equals(bytes, second.getAesKey().toByteArray(InsecureSecretKeyAccess.get())));
        AesCmacParameters small = AesCmacParameters.builder().setKeySizeBytes(16).setTagSizeBytes(16)
                .setVariant(AesCmacParameters.Variant.NO_PREFIX).build();
        // A 16-byte key size is refused with this message even though the tag size is valid.
        GeneralSecurityException refused = assertThrows(GeneralSecurityException.class, () -> cmacCreator.createKey(small, null));
        assertEquals("AesCmacKey size wrong, must be 32 bytes", refused.getMessage());

        XAesGcmParameters xaes = XAesGcmParameters.create(XAesGcmParameters.Variant.TINK, 12);
        // Parameters with a 12-byte salt yield a key with id 5 and 32 key bytes.
        XAesGcmKey key = (XAesGcmKey) new XAesGcmKeyCreator().createKey(xaes, 5);
        assertEquals(Integer.valueOf(5), key.getIdRequirementOrNull());
        assertEquals(32, key.getKeyBytes().size());
    }

    @Test
    public void listMultimapKeepsListsFromTheSupplierAndComparesThroughAsMap() {
        SupplierMultimap<String, Integer> hashed = new SupplierMultimap<>(new HashMap<>());
        // collectionSupplier must be set before the first put; each key's values go into the list
        // it supplies, duplicates included.
        hashed.collectionSupplier = ArrayList::new;
        hashed.put("b", 3);
        hashed.put("a", 1);
        hashed.put("a", 1);
        SupplierMultimap<String, Integer> sorted = new SupplierMultimap<>(new TreeMap<>());
        sorted.collectionSupplier = ArrayList::new;
        sorted.put("a", 1);
        sorted.put("b", 3);
        assertEquals(Arrays.asList(1, 1), hashed.get("a"));
        // Equality goes through asMap, so a hash-backed and a tree-backed multimap differ only
        // while their contents differ; once sorted also holds a second 1 under a, they are equal.
        assertNotEquals(hashed, sorted);
        sorted.put("a", 1);
        assertEquals(hashed, sorted);
        assertEquals(hashed.asMap().hashCode(), sorted.hashCode());
        // The tree-backed map prints and iterates its keys in sorted order, and values() counts
        // every entry, 3 in all.
        assertEquals("{a=[1, 1], b=[3]}", sorted.toString());
        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(sorted.keySet()));
        assertEquals(3, sorted.values().size());
        assertTrue(sorted.values().contains(3));
        assertFalse(sorted.hasValue(2));

        SupplierMultimap<String, Integer> notLists = new SupplierMultimap<>(new HashMap<>());
        notLists.collectionSupplier = HashSet::new;
        // A supplier whose collections are not lists fails on the first put with a
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> notLists.put("a", 1));
    }

    @Test
    public void keySetHoldsEachKeyOfItsMap() {
        // The compact map takes keys and values alternately, and the list of size 2 holds the keys
        // the set exposes.
        ImmutableKeySet keys = new ImmutableKeySet(new CompactImmutableMap(new Object[] {"a", 1, "b", 2}),
                new ArrayBackedList<>(2, new Object[] {"a", "b"}));
        assertEquals(2, keys.size());
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), keys);
    }

    @Test
    public void rawValuesAndStatusCodes() {
        assertEquals(Arrays.asList(0, 1), Arrays.asList(ValueKind.KOVIO.getRaw(), ValueKind.UNKNOWN.getRaw()));
        boolean[] valid = new boolean[6];
        for (int code = -1; code <= 4; code++) {
            // code + 1 shifts -1..4 into slots 0..5; of these codes, only 0 to 3 are valid.
            valid[code + 1] = ValidStatusCodeChecker.INSTANCE.isValid(code);
        }
        assertArrayEquals(new boolean[] {false, true, true, true, true, false}, valid);
    }

    @Test
    public void scopedProviderMakesOneInstanceAcrossThreads() throws Exception {
        AtomicInteger made = new AtomicInteger();
        ValueFactory<Object> provider = ScopedProvider.of(() -> {
            made.incrementAndGet();
            return new Object();
        });
        // Wrapping a provider that is already scoped returns it unchanged instead of adding a
        // layer.
        assertSame(provider, ScopedProvider.of(provider));
        java.util.Set<Object> seen = ConcurrentHashMap.newKeySet();
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Thread thread = new Thread(() -> seen.add(provider.get()));
            threads.add(thread);
            thread.start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        // Eight threads and a last call on this thread all see one object, and the factory ran
        // once.
        seen.add(provider.get());
        assertEquals(1, seen.size());
        assertEquals(1, made.get());

        // A factory that re-enters get() and answers differently is a circular dependency.
        ValueFactory<?>[] self = new ValueFactory<?>[1];
        AtomicInteger depth = new AtomicInteger();
        self[0] = ScopedProvider.of(() -> {
            if (depth.incrementAndGet() == 1) {
                self[0].get();
            }
            return new Object();
        });
        // The outer get() raises depth to 1 and re-enters; the inner call sees 2 and returns an
        // object, then the outer call returns a different one, which get() refuses.
        assertThrows(IllegalStateException.class, self[0]::get);
    }
}
