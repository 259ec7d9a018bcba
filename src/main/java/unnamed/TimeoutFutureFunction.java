/*
 * Async step for a capture pipeline that ignores its input and returns a new future resolved by a
 * TimeoutResolver. The resolver receives the stored completer, the pipeline's scheduled executor
 * and the value 3000.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;

public final class TimeoutFutureFunction implements AsyncFunction {

    public final CapturePipeline.Pipeline pipeline;
    public final CallbackToFutureAdapter.Completer adapterCompleter;

    public TimeoutFutureFunction(CapturePipeline.Pipeline pipeline, CallbackToFutureAdapter.Completer adapterCompleter) {
        this.pipeline = pipeline;
        this.adapterCompleter = adapterCompleter;
    }

    /**
     * Each call creates a separate future; the input from the previous stage is not used.
     */
    @Override
    public final ListenableFuture apply(Object input) {
        ScheduledExecutorService scheduledExecutorService = pipeline.scheduledExecutor;
        return CallbackToFutureAdapter.getFuture(new TimeoutResolver(adapterCompleter, scheduledExecutorService, 3000L));
    }
}
