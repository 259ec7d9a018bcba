// Stands in for the transport runtime's event store.
package unnamed;

public interface EventStore {
}
