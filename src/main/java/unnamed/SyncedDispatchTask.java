/*
 * Runnable that passes a ResultTask to a CompletionDispatcher's listener while holding the
 * dispatcher's lock, so the delivery is serialized with other code that locks on it.
 */
package unnamed;

public final class SyncedDispatchTask implements Runnable {
    public final CompletionDispatcher target;
    public final ResultTask result;

    public SyncedDispatchTask(CompletionDispatcher target, ResultTask result) {
        this.target = target;
        this.result = result;
    }

    @Override
    public final void run() {
        CompletionDispatcher target = this.target;
        ResultTask result = this.result;
        synchronized(target.lock) {
            target.listener.onResult(result);
        }
    }
}
