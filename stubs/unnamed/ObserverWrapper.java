// Stand-in for the observer wrapping a DataCallback.
package unnamed;

public final class ObserverWrapper {
    public final DataCallback callback;

    public ObserverWrapper(DataCallback callback) {
        this.callback = callback;
    }
}
