package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class TimeoutFutureFunction implements AsyncFunction {

    public final CapturePipeline.Pipeline mainExecutor;
    public final CallbackToFutureAdapter.SafeFuture adapterCompleter;

    public TimeoutFutureFunction(CapturePipeline.Pipeline mainExecutor, CallbackToFutureAdapter.SafeFuture adapterCompleter) {
        this.mainExecutor = mainExecutor;
        this.adapterCompleter = adapterCompleter;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        ScheduledExecutorService scheduledExecutorService = mainExecutor.scheduledExecutor;
        return CallbackToFutureAdapter.getFuture(new TimeoutResolver(adapterCompleter, scheduledExecutorService, 3000L));
    }
}
