// Stands in for Guava's AbstractFuture internals (package-private there): the value slot, its CAS and completion.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class BaseFuture<V> implements ListenableFuture<V> {
    public static final boolean generateCancellationCauses =
            Boolean.getBoolean("guava.concurrent.generate_cancellation_cause");
    /** Stored for a null result, since a null value means not yet done. */
    public static final Object nullValue = new Object();
    public static final AtomicHelper atomicHelper = new AtomicHelper();

    public volatile Object value;
    private final ArrayList<Runnable> listeners = new ArrayList<>();

    public static final class AtomicHelper {
        @SuppressWarnings("rawtypes")
        private static final AtomicReferenceFieldUpdater<BaseFuture, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, Object.class, "value");

        public boolean compareAndSetValue(BaseFuture<?> future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }

    /** Wakes the waiters and runs the listeners of a future whose value has just been set. */
    public static void complete(BaseFuture<?> future) {
        ArrayList<Runnable> ready;
        synchronized (future) {
            future.notifyAll();
            ready = new ArrayList<>(future.listeners);
            future.listeners.clear();
        }
        for (Runnable listener : ready) {
            listener.run();
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Unlike Guava's AbstractFuture, null arguments are not checked here; a null executor
        // fails only when the listener runs.
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (value == null) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Never calls an interrupt hook, unlike Guava's AbstractFuture, which runs interruptTask
        // when mayInterruptIfRunning is true.
        CancelledValue cancelled = new CancelledValue(generateCancellationCauses
                ? new CancellationException("Future.cancel() was called.") : null, mayInterruptIfRunning);
        if (!atomicHelper.compareAndSetValue(this, null, cancelled)) {
            return false;
        }
        complete(this);
        return true;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof CancelledValue;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (value == null) {
                wait();
            }
        }
        return doneValue(value);
    }

    @Override
    public V get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return doneValue(value);
    }

    @SuppressWarnings("unchecked")
    private V doneValue(Object done) throws ExecutionException {
        if (done instanceof CancelledValue) {
            CancellationException e = new CancellationException("Task was cancelled.");
            e.initCause(((CancelledValue) done).cause);
            throw e;
        }
        if (done instanceof FailedValue) {
            throw new ExecutionException(((FailedValue) done).exception);
        }
        return done == nullValue ? null : (V) done;
    }
}
