/*
 * Checks TaskDispatcher's start-up and priority rules. Targets added before start wait until an
 * executor is given, and then run through it. Priorities 0 and 1 are accepted and any other value
 * is refused with a message. A second start is ignored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    @Test
    public void runsTargetsOfPriorityZeroAndOneThroughItsExecutorAndRefusesOthers() {
        List<String> ran = new ArrayList<>();
        List<Runnable> executed = new ArrayList<>();
        // Records each command before running it inline, so the test can count exactly what went
        // through the executor.
        TargetExecutor executor = command -> {
            executed.add(command);
            command.run();
        };
        TaskDispatcher dispatcher = new TaskDispatcher(null);
        dispatcher.addTargetWithPriority(() -> ran.add("early"), 0);
        assertTrue(ran.isEmpty());

        // The target handed to start itself never shows up in ran; only the queued targets run,
        // and "early" runs as soon as start supplies the executor.
        dispatcher.start(() -> ran.add("start"), executor);
        PrioritizedTarget late = () -> ran.add("late");
        dispatcher.addTargetWithPriority(late, 1);
        // Adding the same target again at another priority does not run it a second time: "late"
        // appears once, and the executor saw two commands in all.
        dispatcher.addTargetWithPriority(late, 0);
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class,
                () -> dispatcher.addTargetWithPriority(() -> ran.add("refused"), 2));

        assertEquals("Unsupported priority value: 2", refused.getMessage());
        assertEquals(List.of("early", "late"), ran);
        assertEquals(2, executed.size());
    }

    @Test
    public void startWithoutExecutorKeepsTargetsAndStartsOnce() {
        List<String> ran = new ArrayList<>();
        TaskDispatcher dispatcher = new TaskDispatcher(null);
        DispatchTarget first = () -> ran.add("first");
        // With no executor, start keeps first as the current target and runs nothing, and the
        // target added next waits. The second start, which does bring an executor, changes neither
        // the target nor the state, which stays -1.
        dispatcher.start(first, null);
        dispatcher.addTarget(() -> ran.add("plain"));
        dispatcher.start(() -> ran.add("second"), Runnable::run);
        assertTrue(ran.isEmpty());
        assertEquals(first, dispatcher.queue.currentTarget);
        assertEquals(-1, dispatcher.queue.state);
    }
}
