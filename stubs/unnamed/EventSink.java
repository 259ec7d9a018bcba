// Stands in for the event sink DispatchRunnable's other kind posts to (library unknown).
package unnamed;

public interface EventSink {
    void handle(EventTracker.Entry source, EventData event);
}
