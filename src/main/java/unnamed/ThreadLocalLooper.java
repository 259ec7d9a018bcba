/*
 * Gives each thread its own kotlinx coroutines EventLoop. On the first request it creates a
 * BlockingEventLoop bound to the calling thread, and it reuses that loop afterwards.
 */
package unnamed;

import kotlinx.coroutines.BlockingEventLoop;
import kotlinx.coroutines.EventLoop;

public final class ThreadLocalLooper {
    public static final ThreadLocal<EventLoop> CURRENT = new ThreadLocal<>();

    public static EventLoop getCurrent() {
        ThreadLocal<EventLoop> local = CURRENT;

        EventLoop looper = local.get();

        if (looper == null) {
            looper = new BlockingEventLoop(Thread.currentThread());
            local.set(looper);
        }

        return looper;
    }
}
