// Stands in for ML Kit's usage event type.
package unnamed;

public final class EventType {
    public final String name;

    public EventType(String name) {
        this.name = name;
    }
}
