/*
 * Builds a new DefaultScheduler on each get() call from an executor, backend registry, work
 * scheduler, event store and synchronization guard. The providers and the factory are only stored
 * when the object is constructed, and they are resolved when get() runs, so every call asks each
 * of them again.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Factory that builds a DefaultScheduler from its providers.
 */
public final class ExecutorBoundFactory implements Factory {
    public final Provider<Executor> executorProvider;
    public final Provider<BackendRegistry> backendRegistryProvider;
    public final WorkSchedulerFactory workSchedulerFactory;
    public final Provider<EventStore> eventStoreProvider;
    public final Provider<SynchronizationGuard> guardProvider;

    /**
     * The raw Provider parameters are assigned to the generic fields unchecked, so a wrong element
     * type only surfaces later as a ClassCastException.
     */
    public ExecutorBoundFactory(Provider executorProvider, Provider backendRegistryProvider, WorkSchedulerFactory workSchedulerFactory,
            Provider eventStoreProvider, Provider guardProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.workSchedulerFactory = workSchedulerFactory;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public Object get() {
        return new DefaultScheduler(
                executorProvider.get(),
                backendRegistryProvider.get(),
                (WorkScheduler) workSchedulerFactory.get(),
                eventStoreProvider.get(),
                guardProvider.get()
        );
    }
}
