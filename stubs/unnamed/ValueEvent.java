// Stands in for the value event DispatchingConsumer's other kind takes (library unknown).
package unnamed;

public final class ValueEvent {
    public final Object value;

    public ValueEvent(Object value) {
        this.value = value;
    }
}
