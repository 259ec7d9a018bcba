// Stands in for Guava's AbstractFuture.Failure: the value of a failed future.
package unnamed;

public final class FailedValue {
    public final Throwable exception;

    public FailedValue(Throwable exception) {
        this.exception = exception;
    }
}
