// Stands in for the transport runtime's synchronization guard.
package unnamed;

public interface SynchronizationGuard {
}
