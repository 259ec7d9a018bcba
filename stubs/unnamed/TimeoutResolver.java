// Stands in for CameraX's capture pipeline wait: after the timeout the awaited step is let go and the new future completes.
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutResolver implements CallbackToFutureAdapter.Resolver<Object> {
    private final CallbackToFutureAdapter.Completer<Object> awaited;
    private final ScheduledExecutorService executor;
    private final long timeoutMillis;

    @SuppressWarnings("unchecked")
    public TimeoutResolver(CallbackToFutureAdapter.Completer awaited,
            ScheduledExecutorService executor, long timeoutMillis) {
        this.awaited = awaited;
        this.executor = executor;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        executor.schedule(() -> {
            awaited.set(null);
            completer.set(null);
        }, timeoutMillis, TimeUnit.MILLISECONDS);
        return "TimeoutResolver-" + timeoutMillis;
    }
}
