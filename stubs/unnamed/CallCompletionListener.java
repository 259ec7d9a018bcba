// Stands in for Play services' listener that drops a call from its tracker when the call's task completes.
package unnamed;

public final class CallCompletionListener implements Runnable {
    public final PendingCallTracker tracker;
    public final TaskCompletionSource source;

    public CallCompletionListener(PendingCallTracker tracker, TaskCompletionSource source) {
        this.tracker = tracker;
        this.source = source;
    }

    @Override
    public void run() {
        tracker.pendingCalls.remove(source);
    }
}
