// Stands in for Dagger's Provider: gives a value.
package unnamed;

public interface ValueProvider<T> {
    T get();
}
