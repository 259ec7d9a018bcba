// Stand-in for the observer wrapping a DataCallback.
package unnamed;

public final class ObserverWrapper {
    public ObserverWrapper(DataCallback callback) {
    }
}
