// Stand-in for the MediatorLiveData callback lambda, made with its kind and mediator.
package unnamed;

public final class DataCallback {
    public DataCallback(int kind, Object target) {
    }
}
