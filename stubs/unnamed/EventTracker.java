// Stands in for the tracker whose entries EventSink is told about (library unknown).
package unnamed;

public final class EventTracker {
    private EventTracker() {
    }

    public static final class Entry {
    }
}
