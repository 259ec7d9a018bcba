// Stands in for the transport runtime's scheduler.
package unnamed;

public interface BoundExecutor {
}
