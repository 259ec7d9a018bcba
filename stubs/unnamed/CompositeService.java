// Stands in for the transport runtime built from its two clocks, scheduler, uploader and work initializer.
package unnamed;

public final class CompositeService {
    public CompositeService(ListFactory eventClock, ServiceState uptimeClock, BoundExecutor scheduler, Settings uploader, Store initializer) {
    }
}
