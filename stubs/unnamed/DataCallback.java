// Stand-in for the MediatorLiveData callback lambda (kind, mediator).
package unnamed;

public final class DataCallback {
    public final int kind;
    public final Object target;

    public DataCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
