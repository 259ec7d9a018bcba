// Stands in for the transport runtime's default scheduler built from its executor, backends, work scheduler, store and guard.
package unnamed;

import java.util.concurrent.Executor;

public final class DefaultScheduler implements BoundExecutor {
    public DefaultScheduler(Executor executor, BackendRegistry backendRegistry, WorkScheduler workScheduler, EventStore eventStore, SynchronizationGuard guard) {
    }
}
