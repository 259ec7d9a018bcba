// Stands in for Play services' Tasks.forResult: a task already complete with a result.
package unnamed;

public final class TaskUtil {
    private TaskUtil() {}

    public static <T> ResultTask<T> forResult(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.task;
    }
}
