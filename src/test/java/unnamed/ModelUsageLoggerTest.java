/*
 * Checks that the usage logger sends at most one event per event type in any 30-second window,
 * sends it off the calling thread through the given transport, and fills in the installed module's
 * version, the module name, the app package and a default model name. The transport records each
 * event's type and thread and puts the event on a blocking queue, which the test polls to wait for
 * the background sends. A second test checks the nearest-rank percentile helper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelUsageLoggerTest {
    @Test
    public void logsEachEventTypeAtMostOnceIn30sOnItsExecutorWithTheModuleVersion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo module = new PackageInfo();
        module.packageName = "com.google.android.gms.vision.barcode";
        module.setLongVersionCode(231);
        // Installs a package with long version code 231, which the logger later reports as the
        // module version.
        shadowOf(context.getPackageManager()).installPackage(module);
        LinkedBlockingQueue<LogEvent> sent = new LinkedBlockingQueue<>();
        List<String> sentTypes = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        LogTransport transport = (event, type) -> {
            sentTypes.add(type.name);
            threads.add(Thread.currentThread());
            sent.add(event);
        };
        ModelUsageLogger logger = new ModelUsageLogger(context, () -> "info", transport, "optional-module-barcode");
        EventType detect = new EventType("detect");
        EventType load = new EventType("load");

        logger.logIfDue(LogEvent::new, detect);
        // The repeated detect falls in the same window and is dropped, while load has a window of
        // its own.
        logger.logIfDue(LogEvent::new, detect);
        logger.logIfDue(LogEvent::new, load);
        // Moves the clock 1 ms past the 30 s window, so detect is due again.
        SystemClock.sleep(30_001);
        logger.logIfDue(LogEvent::new, detect);

        LogEvent first = sent.poll(5, TimeUnit.SECONDS);
        assertEquals(231, first.moduleVersion);
        assertEquals("optional-module-barcode", first.moduleName);
        assertEquals(context.getPackageName(), first.packageName);
        assertEquals("UNKNOWN", first.modelName);
        // Waits for the other two sends before the order and thread checks.
        sent.poll(5, TimeUnit.SECONDS);
        sent.poll(5, TimeUnit.SECONDS);
        assertEquals(List.of("detect", "load", "detect"), sentTypes);
        assertNotSame(Thread.currentThread(), threads.get(0));
        assertTrue(sent.isEmpty());

        // For the module name "other" no version is found, and the logger keeps -1.
        assertEquals(-1, new ModelUsageLogger(context, () -> "info", transport, "other").moduleVersion);
    }

    @Test
    public void percentileIsNearestRank() {
        ArrayList<Long> values = new ArrayList<>();
        for (long v = 1; v <= 10; v++) {
            values.add(v);
        }
        // Nearest rank over 10 sorted values uses rank ceil(p / 100 * 10): 50 gives rank 5 (value
        // 5), 95 rounds 9.5 up to rank 10, and 0 falls back to the first value.
        assertEquals(5L, ModelUsageLogger.percentile(values, 50));
        assertEquals(10L, ModelUsageLogger.percentile(values, 95));
        assertEquals(1L, ModelUsageLogger.percentile(values, 0));
    }
}
