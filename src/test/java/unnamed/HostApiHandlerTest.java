/*
 * Feeds argument lists to HostApiHandler over a stub HostApi backed by a map. It checks the reply,
 * which is either the result wrapped alone in a list or an error list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostApiHandlerTest {
    private final Map<String, Long> stored = new HashMap<>();
    private final HostApi api = new HostApi() {
        @Override
        public Object fetch(String key, long value) {
            if (!stored.containsKey(key)) {
                // Thrown as a ChannelError so that its code, message and details come back as the
                // reply.
                throw new ChannelError("missing", "no " + key, value);
            }
            return stored.get(key) + value;
        }

        @Override
        public void store(String key, long value) {
            if (value < 0) {
                throw new IllegalArgumentException("negative", new ArithmeticException("cause"));
            }
            stored.put(key, value);
        }
    };

    private Object send(int kind, String key, long value) {
        Object[] reply = new Object[1];
        // The reply callback runs before onMessage returns, so reply[0] is already set when it is
        // read; kind picks the method.
        new HostApiHandler(api, kind).onMessage(Arrays.asList(key, value), r -> reply[0] = r);
        return reply[0];
    }

    @Test
    public void kindZeroFetchesAndOtherKindsStore() {
        // store returns nothing, so its reply is a list holding one null.
        assertEquals(Collections.singletonList(null), send(1, "a", 40L));
        assertEquals(40L, (long) stored.get("a"));
        // fetch adds 2 to the stored 40, and 42 comes back wrapped alone in a list.
        assertEquals(Collections.singletonList(42L), send(0, "a", 2L));
    }

    @Test
    public void exceptionsAreAnsweredAsPigeonErrors() {
        assertEquals(Arrays.asList("missing", "no b", 3L), send(0, "b", 3L));
        List<?> error = (List<?>) send(2, "c", -1L);
        // Any other exception gives its simple class name, its toString, and a string with its
        // cause and stack trace.
        assertEquals("IllegalArgumentException", error.get(0));
        assertEquals("java.lang.IllegalArgumentException: negative", error.get(1));
        assertTrue(((String) error.get(2)).startsWith("Cause: java.lang.ArithmeticException: cause, Stacktrace: java.lang.IllegalArgumentException"));
    }
}
