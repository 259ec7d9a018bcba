// Stands in for the transport runtime built from its two clocks, scheduler, uploader and work initializer.
package unnamed;

public final class CompositeService {
    public final ListFactory eventClock;
    public final ServiceState uptimeClock;
    public final BoundExecutor scheduler;
    public final Settings uploader;
    public final Store initializer;

    public CompositeService(ListFactory eventClock, ServiceState uptimeClock, BoundExecutor scheduler, Settings uploader, Store initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
