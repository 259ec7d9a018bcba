// Stands in for the dependency-injection provider type the transport runtime's factories take.
package unnamed;

public interface Provider<T> {
    T get();
}
