/*
 * Queues listener callbacks and runs them in order on one looper thread. queueEvent pairs a
 * callback with a copy of the current listeners and parks the task in flushQueue. flushEvents
 * moves the parked tasks into queuedEvents and runs them front to back, posting message 1 to the
 * handler when none is pending. The lock guards only the released flag, so add, which does not
 * check the thread, stops inserting once release begins. The other public methods call
 * assertThread first.
 */
package unnamed;

import android.os.Looper;

import androidx.core.util.Preconditions;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CallbackHost<T> {

    public final Clock clock;
    public final CopyOnWriteArraySet<ListenerHolder<T>> listeners;
    public final ListenerInvoker<T> invoker;
    public final Object lock;
    /**
     * queuedEvents holds the tasks flushEvents is currently running, while flushQueue collects the
     * tasks queued since the last flush.
     */
    public final ArrayDeque<Runnable> queuedEvents;
    public final ArrayDeque<Runnable> flushQueue;
    public final LooperHandler handler;
    public final boolean checkThread;
    public boolean released;

    public CallbackHost(CopyOnWriteArraySet<ListenerHolder<T>> listeners, Looper looper, Clock clock, ListenerInvoker<T> invoker, boolean checkThread) {
        this.clock = clock;
        this.listeners = listeners;
        this.invoker = invoker;
        this.lock = new Object();
        this.queuedEvents = new ArrayDeque<Runnable>();
        this.flushQueue = new ArrayDeque<Runnable>();
        this.handler = clock.createHandler(looper, new HostMessageCallback(this));
        this.checkThread = checkThread;
    }

    public CallbackHost(Looper looper, Clock clock, ListenerInvoker<T> invoker) {
        this(new CopyOnWriteArraySet<ListenerHolder<T>>(), looper, clock, invoker, true);
    }

    public final void add(T listener) {
        // Dereferencing the listener makes a null argument throw NullPointerException before the
        // lock is taken.
        listener.getClass();
        synchronized (lock) {
            // After release, new listeners are ignored. Adding a listener equal to one already
            // held is also a no-op, because holders compare by their listener.
            if (!released) {
                listeners.add(new ListenerHolder<T>(listener));
            }
        }
    }

    public final void flushEvents() {
        assertThread();
        ArrayDeque<Runnable> current = flushQueue;
        if (!current.isEmpty()) {
            boolean running = handler.hasPendingMessages();
            if (!running) {
                handler.sendMessage(handler.obtainMessage(1));
            }
            boolean wasEmpty = queuedEvents.isEmpty();
            queuedEvents.addAll(current);
            current.clear();
            // Only the outermost call drains the queue, so nested flushes keep the order.
            if (wasEmpty) {
                ArrayDeque<Runnable> queue = queuedEvents;
                while (!queue.isEmpty()) {
                    // The running task stays at the head until it returns. A flush started from
                    // inside it therefore sees a non-empty queue and only appends its tasks.
                    Runnable task = queue.peekFirst();
                    task.run();
                    queue.removeFirst();
                }
            }
        }
    }

    public final void queueEvent(int eventType, Callback<T> callback) {
        assertThread();
        // The copy fixes the recipients when the event is queued, so listeners added before the
        // flush do not receive this event.
        CopyOnWriteArraySet snapshot = new CopyOnWriteArraySet(listeners);
        Runnable task = new ListenerEventTask(eventType, 1, snapshot, callback);
        flushQueue.add(task);
    }

    public final void release() {
        assertThread();
        synchronized (lock) {
            released = true;
        }
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ListenerHolder<T> holder = (ListenerHolder<T>) iterator.next();
            // Each holder is marked released. If it still has unsent flags, it gets one last
            // invokeListener call with them before the set is cleared.
            holder.released = true;
            if (holder.needsNotify) {
                holder.needsNotify = false;
                FlagSet flags = holder.flags.build();
                invoker.invokeListener(holder.listener, flags);
            }
        }
        listeners.clear();
    }

    public final void queueAndFlush(int eventType, Callback<T> callback) {
        queueEvent(eventType, callback);
        flushEvents();
    }

    public final void assertThread() {
        if (!checkThread) {
            return;
        }
        // Preconditions.checkState throws IllegalStateException when the caller is not on the
        // looper's thread.
        boolean onHandlerThread = Thread.currentThread() == handler.getLooper().getThread();
        Preconditions.checkState(onHandlerThread);
    }

    /**
     * Wraps a listener together with its own flag builder and notification state. Equality and
     * hash come from the listener, so the set keeps one holder per equal listener.
     */
    public static final class ListenerHolder<T> {
        public final T listener;
        public FlagSet.Builder flags;
        public boolean needsNotify;
        public boolean released;

        public ListenerHolder(T listener) {
            this.listener = listener;
            this.flags = new FlagSet.Builder();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && ListenerHolder.class == obj.getClass()) {
                T other = ((ListenerHolder<T>) obj).listener;
                return listener.equals(other);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return listener.hashCode();
        }
    }


    public interface ListenerInvoker<T> {
        void invokeListener(T listener, FlagSet flags);
    }

    public interface Callback<T> {
        void invoke(T listener);
    }
}
