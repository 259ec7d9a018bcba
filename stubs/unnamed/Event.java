// Stands in for the event type of a listener-set callback; only the type is used.
package unnamed;

public class Event {
    public static class Builder {
    }
}
