// Stands in for the transport runtime's work initializer.
package unnamed;

public interface Store {
}
