package unnamed;

import java.util.concurrent.Executor;

/**
 * Factory that builds a DefaultScheduler from its providers.
 */
public final class ExecutorBoundFactory implements Factory {
    public final Provider<Executor> executorProvider;
    public final Provider<BackendRegistry> ngProvider;
    public final WorkSchedulerFactory wlProvider;
    public final Provider<EventStore> beProvider;
    public final Provider<SynchronizationGuard> n72Provider;

    /**
     * Takes raw providers and stores them unchanged; nothing is resolved until get.
     */
    public ExecutorBoundFactory(Provider executorProvider, Provider ngProvider, WorkSchedulerFactory wlProvider,
            Provider beProvider, Provider n72Provider) {
        this.executorProvider = executorProvider;
        this.ngProvider = ngProvider;
        this.wlProvider = wlProvider;
        this.beProvider = beProvider;
        this.n72Provider = n72Provider;
    }

    @Override
    public Object get() {
        // Queries every provider and builds a new scheduler on each call; the work scheduler
        // factory's result is cast.
        return new DefaultScheduler(
                executorProvider.get(),
                ngProvider.get(),
                (WorkScheduler) wlProvider.get(),
                beProvider.get(),
                n72Provider.get()
        );
    }
}
