package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** The result side of an AppContext: it completes once, and its listeners run on their executors. */
public class ResultTask<T> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;

    /** A listener added after completion runs at once (on its executor). */
    public ResultTask<T> addListener(Executor executor, SuccessListener listener) {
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

    boolean complete(T value) {
        List<Runnable> calls;
        synchronized (pending) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            calls = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable call : calls) {
            call.run();
        }
        return true;
    }
}
