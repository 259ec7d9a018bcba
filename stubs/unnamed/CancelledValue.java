// Stands in for Guava's AbstractFuture.Cancellation: the value of a cancelled future.
package unnamed;

public final class CancelledValue {
    public static final CancelledValue withoutCause = new CancelledValue(null, false);

    public final Throwable cause;
    public final boolean interrupted;

    public CancelledValue(Throwable cause, boolean interrupted) {
        this.cause = cause;
        this.interrupted = interrupted;
    }
}
