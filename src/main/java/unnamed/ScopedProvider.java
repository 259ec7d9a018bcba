/*
 * Wraps a ValueFactory so that its value is created at most once and then cached, using
 * double-checked locking on volatile fields. The UNINITIALIZED sentinel marks the not-yet-created
 * state, so a null result from the factory is still cached. The factory reference is dropped once
 * the value exists.
 */
package unnamed;

public final class ScopedProvider<T> implements ValueFactory<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance;
    public volatile ValueFactory factory;

    /**
     * Leaves instance null rather than UNINITIALIZED, so get() returns null without calling any
     * factory; of() sets up a working provider.
     */
    public ScopedProvider() {
        super();
    }

    public static ValueFactory of(ValueFactory factory) {
        // An already-scoped factory is returned as is, so it is not cached twice.
        if (factory instanceof ScopedProvider) {
            return factory;
        }

        ScopedProvider provider = new ScopedProvider<>();
        provider.instance = UNINITIALIZED;
        provider.factory = factory;
        return provider;
    }

    @Override
    public final T get() {
        Object instance = this.instance;
        Object uninitialized = UNINITIALIZED;
        // Double-checked lazy creation of the single cached value
        if (instance == uninitialized) {
            Object result;
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = factory.get();
                    // A recursive get() on the same thread may already have stored a value; the
                    // same object is accepted, and a different one throws.
                    Object existing = this.instance;
                    if (existing != uninitialized) {
                        if (existing != result) {
                            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + existing
                                    + " & " + result + ". This is likely due to a circular dependency.");
                        }
                    }
                    this.instance = result;
                    this.factory = null;
                }
            }
            return (T) result;
        }
        return (T) instance;
    }
}
