package unnamed;

public final class SyncedDispatchTask implements Runnable {
    public final CompletionDispatcher target;
    public final TaskResult result;

    public SyncedDispatchTask(CompletionDispatcher target, TaskResult result) {
        this.target = target;
        this.result = result;
    }

    @Override
    public final void run() {
        CompletionDispatcher list = this.target;
        TaskResult result = this.result;
        // The listener is called while holding the target's lock, so delivery is serialized with
        // other code that locks the same object.
        synchronized(list.lock) {
            list.listener.onResult(result);
        }
    }
}
