// Stands in for the Tasks library's completion listener holder: runs its listener for a task on its executor, under its lock.
package unnamed;

import java.util.concurrent.Executor;

public class CompletionDispatcher {
    public final Object lock = new Object();
    public final Executor executor;
    public final Listener listener;

    public CompletionDispatcher(Executor executor, Listener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(ResultTask task) {
        executor.execute(new SyncedDispatchTask(this, task));
    }

    public interface Listener {
        void onResult(ResultTask task);
    }
}
