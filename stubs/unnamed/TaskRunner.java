// Stands in for ML Kit's task executor: runs a callable in the background and gives its PendingResult.
package unnamed;

import java.util.concurrent.Callable;

public final class TaskRunner {
    private static TaskRunner instance;

    public static synchronized TaskRunner getInstance() {
        if (instance == null) {
            instance = new TaskRunner();
        }
        return instance;
    }

    public static PendingResult submit(Callable callable) {
        PendingResult pending = new PendingResult();
        SharedExecutor.INSTANCE.execute(() -> {
            try {
                pending.setResult(callable.call());
            } catch (Exception e) {
                pending.setException(e);
            }
        });
        return pending;
    }
}
