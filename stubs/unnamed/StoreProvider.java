// Stands in for the transport runtime's work initializer provider.
package unnamed;

public interface StoreProvider {
    Object get();
}
