/*
 * Wraps one ResultTask and ends it with either a result or an exception; the strict setters turn
 * the task's false return into IllegalStateException, while the try-variants hand that boolean
 * back.
 */
package unnamed;

/** Completes its task once: setResult on a completed task throws, trySetResult leaves it as it is. */
public class TaskCompletionSource<T> {
    public final ResultTask<T> task = new ResultTask<>();

    public void setResult(T result) {
        if (!task.complete(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(T result) {
        return task.complete(result);
    }

    public void setException(Exception exception) {
        if (!task.fail(exception)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /**
     * Returns false and leaves the first outcome in place when the task has already ended.
     */
    public boolean trySetException(Exception exception) {
        return task.fail(exception);
    }
}
