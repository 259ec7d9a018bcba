// Stands in for the event value EventSink handles (library unknown).
package unnamed;

public final class EventData {
}
