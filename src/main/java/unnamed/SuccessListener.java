/*
 * Callback that ResultTask.addListener runs on the given executor with the task's result.
 */
package unnamed;

/** Hears of a task's result once it succeeds. */
public interface SuccessListener {
    void onSuccess(Object result);
}
