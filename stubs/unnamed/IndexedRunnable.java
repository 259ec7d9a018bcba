// Stands in for CameraX's merged executor lambdas: 0 propagates a camera's release into a completer, 7 completes a fetch with the buffer provider state.
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final CallbackToFutureAdapter.Completer completer;

    public IndexedRunnable(int kind, Object target, CallbackToFutureAdapter.Completer completer) {
        this.kind = kind;
        this.target = target;
        this.completer = completer;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ListenableFuture released = ((CameraImpl) target).releaseInternal();
            // Unlike CameraX's Futures.propagate, failures stay wrapped in ExecutionException, and
            // cancellation passes in neither direction.
            released.addListener(() -> {
                try {
                    completer.set(released.get());
                } catch (Exception e) {
                    completer.setException(e);
                }
            }, MoreExecutors.directExecutor());
        } else {
            completer.set(((DataFetcher.FetchRequest) target).bufferProviderState);
        }
    }
}
