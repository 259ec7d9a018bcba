/*
 * Logs model usage events for one module, dropping repeats of the same event type that arrive
 * within 30 seconds. The constructor starts two background tasks: one produces the model name and
 * the other calls taskSource.provide. It also looks up a module version for names listed in
 * OPTIONAL_MODULE_MAP. logIfDue checks and updates lastLogged, builds the event, and hands it with
 * the resolved model name to the shared executor.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ModelUsageLogger {

    public final HashMap lastLogged;
    public final HashMap pendingLogs;
    public static final CompactImmutableMap OPTIONAL_MODULE_MAP;
    public static LoaderHandle sharedLoader;

    public final LogTransport logger;
    public final String appVersionId;
    public final String packageName;
    public final String moduleName;
    public final int moduleVersion;
    public final ModelInfoProvider taskSource;
    public final PendingResult primaryTask;
    public final PendingResult fallbackTask;

    public ModelUsageLogger(Context context, ModelInfoProvider taskSource, LogTransport logger, String moduleName) {
        lastLogged = new HashMap();
        pendingLogs = new HashMap();
        packageName = context.getPackageName();
        appVersionId = AppInfo.versionId(context);
        this.taskSource = taskSource;
        this.logger = logger;
        LoggingSetup.ensureInitialized();
        this.moduleName = moduleName;
        TaskRunner primaryRunner = TaskRunner.getInstance();
        ModelNameCallable modelNameCall = new ModelNameCallable(1, this);
        primaryRunner.getClass();
        primaryTask = TaskRunner.submit(modelNameCall);
        TaskRunner fallbackRunner = TaskRunner.getInstance();
        Callable fallbackCall = taskSource::provide;
        fallbackRunner.getClass();
        fallbackTask = TaskRunner.submit(fallbackCall);
        CompactImmutableMap map = OPTIONAL_MODULE_MAP;
        boolean containsKey = map.containsKey(moduleName);
        int version = -1;
        if (containsKey) {
            String realName = (String) map.get(moduleName);
            // moduleVersion stays -1 unless moduleName is a key of OPTIONAL_MODULE_MAP. In that
            // case it takes whatever DynamiteModule.d returns for the mapped name.
            version = DynamiteModule.d(context, realName, false);
        }
        moduleVersion = version;
    }

    public static long percentile(ArrayList values, double percentile) {
        int count = values.size();
        // Nearest-rank index: for 4 values at percentile 50, ceil(0.5 * 4) - 1 = 1, while
        // percentile 0 gives -1, which is clamped to 0. An empty list still makes get(0) throw
        // IndexOutOfBoundsException.
        int index = (int) Math.ceil(percentile / 100.0 * count) - 1;
        return (Long) values.get(Math.max(index, 0));
    }

    public final void logIfDue(LogEventFactory event, EventType type) {
        long now = SystemClock.elapsedRealtime();
        if (shouldLog(type, now)) {
            // The time is stored before the event is built and dispatched. A second call within
            // the window is therefore suppressed even while the first task is still queued.
            lastLogged.put(type, now);
            LogEvent built = event.build();
            String modelName = resolveModelName();
            SharedExecutor.INSTANCE.execute(new LogEventTask(this, built, type, modelName));
        }
    }

    public final String resolveModelName() {
        PendingResult primary = primaryTask;
        // Whenever the primary task has not succeeded, the name comes from ModuleNames.DEFAULT for
        // moduleName instead.
        if (primary.isSuccessful()) {
            return (String) primary.getResult();
        }
        return ModuleNames.DEFAULT.resolve(moduleName);
    }

    // Logs a given event type at most once every 30 seconds.
    public final boolean shouldLog(EventType type, long now) {
        // Times come from elapsedRealtime in milliseconds. With a last log at 10000, now 40000
        // gives an elapsed 30000 and returns false, while now 40001 returns true.
        HashMap logMap = lastLogged;
        Object value = logMap.get(type);
        if (value == null) {
            return true;
        }
        Object last = logMap.get(type);
        long elapsed = now - (Long) last;
        return elapsed > 30000;
    }

    static {
        Object[] entries = new Object[] {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        Object key = entries[0];
        Objects.requireNonNull(key);
        Objects.requireNonNull(entries[1]);
        OPTIONAL_MODULE_MAP = new CompactImmutableMap(entries);
    }
}
