// Stands in for Play services' Tasks.forResult: a task already complete with a result.
package unnamed;

public final class TaskUtil {
    private TaskUtil() {}

    public static <T> ResultTask<T> forResult(T result) {
        AppContext<T> source = new AppContext<>();
        source.setResult(result);
        return source.task;
    }
}
