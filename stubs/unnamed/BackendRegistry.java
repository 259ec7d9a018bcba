// Stands in for the transport runtime's backend registry.
package unnamed;

public interface BackendRegistry {
}
