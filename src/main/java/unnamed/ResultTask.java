/*
 * Single-completion task state guarded by one lock, the pending list, which success listeners and
 * complete listeners share. complete and fail each take effect only if the task is not yet
 * complete. The winner copies its listeners out under the lock and runs them after releasing it,
 * so listener code never runs with the lock held. A complete listener sits in both pending and
 * onFailure and so runs on either outcome, while a success listener sits only in pending.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** The result side of a TaskCompletionSource: it completes once, and its listeners run on their executors. */
public class ResultTask<T> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;

    /** A listener added after completion runs at once (on its executor). */
    public ResultTask<T> addListener(Executor executor, SuccessListener listener) {
        // The lambda reads result when it runs, which is after complete has stored it.
        Runnable call = () -> executor.execute(() -> listener.onSuccess(result));
        synchronized (pending) {
            if (!complete) {
                pending.add(call);
                return this;
            }
        }
        call.run();
        return this;
    }

    /**
     * A second completion returns false and leaves the first result in place.
     */
    boolean complete(T value) {
        List<Runnable> calls;
        synchronized (pending) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            // The copy lets the listeners run outside the lock while pending is cleared for good.
            calls = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable call : calls) {
            call.run();
        }
        return true;
    }

    private final List<Runnable> onFailure = new ArrayList<>();
    private Exception exception;

    /** A listener runs once the task is complete, with a result or an exception. */
    public ResultTask<T> addCompleteListener(Runnable listener) {
        synchronized (pending) {
            if (!complete) {
                pending.add(listener);
                onFailure.add(listener);
                return this;
            }
        }
        // Added after completion, the listener runs at once on the caller's thread.
        listener.run();
        return this;
    }

    public Exception getException() {
        synchronized (pending) {
            return exception;
        }
    }

    /** Completes the task with an exception: only complete listeners run. */
    boolean fail(Exception failure) {
        List<Runnable> calls;
        synchronized (pending) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = failure;
            calls = new ArrayList<>(onFailure);
            // Clearing pending drops the waiting success listeners, so fail never runs them.
            pending.clear();
            onFailure.clear();
        }
        for (Runnable call : calls) {
            call.run();
        }
        return true;
    }
}
