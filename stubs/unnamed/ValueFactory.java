// Stands in for Dagger's Factory: a provider that makes a new value on each call.
package unnamed;

public interface ValueFactory<T> extends ValueProvider<T> {
}
