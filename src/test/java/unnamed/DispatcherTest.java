/*
 * Calls static helpers of Dispatcher, FieldRegistry and ThreeFieldEncoder directly and checks each
 * return value or thrown exception.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {
    @Test
    public void staticsGiveWhatTheirCallersExpect() {
        Notifier tag = new Notifier(2, SignPolicy.DEFAULT);
        HashMap map = Dispatcher.singletonMap(FieldTag.class, tag);
        assertEquals(1, map.size());
        assertSame(tag, map.get(FieldTag.class));
        // register returns a map that refuses changes yet still hands back the Notifier stored
        // under FieldTag, with its tag 2.
        Map descriptor = FieldRegistry.register(map);
        assertEquals(2, ((FieldTag) descriptor.get(FieldTag.class)).tag());
        assertThrows(UnsupportedOperationException.class, () -> descriptor.clear());
        assertSame(ThreeFieldEncoder.class, ThreeFieldEncoder.INSTANCE.getClass());

        assertThrows(UnsupportedOperationException.class, Dispatcher::unsupported);
        ArrayIndexOutOfBoundsException write = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> Dispatcher.failWrite(65, 3));
        // The first argument is written as a character, so 65 shows as A, followed by the index.
        assertEquals("Failed writing A at index 3", write.getMessage());
        // The int is appended before the string, giving x, then 12, then ab.
        assertEquals("x12ab", Dispatcher.appendAndBuild(new StringBuilder("x"), 12, "ab"));
        assertEquals("abc", Dispatcher.concatBuilder("a", "b", "c").toString());
    }
}
