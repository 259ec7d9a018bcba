// Stands in for the dependency-injection factory type: a provider that builds its value.
package unnamed;

public interface Factory<T> extends Provider<T> {
}
