// Stands in for a Play services Task: the result of work that completes later.
package unnamed;

public final class PendingResult {
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // Play services throws RuntimeExecutionException here, not a plain RuntimeException;
            // the cause is the same.
            throw new RuntimeException(exception);
        }
        return result;
    }

    synchronized void setResult(Object result) {
        this.result = result;
        complete = true;
    }

    synchronized void setException(Exception exception) {
        this.exception = exception;
        complete = true;
    }
}
