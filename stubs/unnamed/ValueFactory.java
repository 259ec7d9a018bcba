// Stands in for Dagger's Provider (and Factory): gives a value.
package unnamed;

public interface ValueFactory<T> {
    T get();
}
