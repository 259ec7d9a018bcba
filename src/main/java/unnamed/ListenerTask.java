/*
 * Answers a Flutter method call from a torch future: run waits on the future, then reports success
 * with null or a flash_failed error.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.ExecutionException;

/** Answers a torch call once its future completes. */
public final class ListenerTask implements Runnable {
    public final int kind;
    public final ListenableFuture<?> future;
    public final MethodChannel.Result result;

    public ListenerTask(int kind, ListenableFuture<?> future, MethodChannel.Result result) {
        this.kind = kind;
        this.future = future;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            // get blocks until the future is done, so run belongs after completion, for example as
            // the future's listener.
            future.get();
            result.success(null);
        } catch (ExecutionException e) {
            // ExecutionException wraps the real failure, so the caller sees the cause's message
            // rather than the wrapper's.
            result.error("flash_failed", e.getCause().getMessage(), null);
        } catch (Exception e) {
            result.error("flash_failed", e.getMessage(), null);
        }
    }
}
