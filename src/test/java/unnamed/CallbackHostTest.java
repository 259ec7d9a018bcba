/*
 * Tests CallbackHost with StringBuilders as listeners, so each test can read back exactly what
 * every listener saw and in what order. The iteration callback given to the constructor appends
 * done plus whether flags 1 and 2 were seen, which makes the flags gathered from queued events
 * visible. Events are delivered during the flush, while the iteration callback runs only once the
 * main looper is idled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackHostTest {
    private final CallbackHost<StringBuilder> host = new CallbackHost<>(Looper.getMainLooper(), Clock.DEFAULT,
            (listener, flags) -> listener.append("done").append(flags.contains(1)).append(flags.contains(2)).append(' '));
    private final StringBuilder a = new StringBuilder();
    private final StringBuilder b = new StringBuilder();

    @Test
    public void queuedEventsReachEachListenerInOrderThenTheIterationFlags() {
        host.add(a);
        host.add(b);
        host.queueEvent(1, l -> l.append("e1 "));
        // -1 is queued as a flag too; the iteration callback below reports 1 as set and 2 as not
        // set.
        host.queueEvent(-1, l -> l.append("e2 "));
        host.flushEvents();
        assertEquals("e1 e2 ", a.toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Each listener got both events in queue order, and its done came later from the looper.
        assertEquals("e1 e2 donetruefalse ", a.toString());
        assertEquals("e1 e2 donetruefalse ", b.toString());

        // e3 is flushed before release and still gets its done with only flag 2; the event queued
        // after release never appears.
        host.queueAndFlush(2, l -> l.append("e3 "));
        host.release();
        host.queueAndFlush(1, l -> l.append("late "));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("e1 e2 donetruefalse e3 donefalsetrue ", a.toString());
    }

    @Test
    public void nestedFlushRunsAfterTheOuterEventReachedEveryListener() {
        host.add(a);
        host.add(b);
        host.queueAndFlush(1, l -> {
            l.append("outer ");
            if (l == a) {
                // A flush from inside a delivery does not run at once: the inner event waits until
                // outer has reached b, then goes to both listeners, otherwise b would read inner
                // before outer.
                host.queueAndFlush(2, m -> m.append("inner "));
            }
        });
        assertEquals("outer inner ", a.toString());
        assertEquals("outer inner ", b.toString());
    }

    @Test
    public void eventsFromAnotherThreadAreRejected() throws Exception {
        Throwable[] thrown = new Throwable[1];
        // Queueing from a thread other than the host's looper thread throws IllegalStateException;
        // the exception is caught on that thread and handed back through the array, because a
        // failed assertion there would not fail the test.
        Thread other = new Thread(() -> thrown[0] = assertThrows(IllegalStateException.class, () -> host.queueEvent(1, l -> { })));
        other.start();
        other.join();
        assertEquals(IllegalStateException.class, thrown[0].getClass());
    }
}
