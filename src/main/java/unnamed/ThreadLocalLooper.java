package unnamed;

public final class ThreadLocalLooper {
    public static final ThreadLocal<TaskLoop> CURRENT = new ThreadLocal<>();

    public static TaskLoop getCurrent() {
        ThreadLocal<TaskLoop> local = CURRENT;

        TaskLoop looper = local.get();

        // Each thread lazily gets one loop bound to itself. Later calls on that thread return the
        // same loop.
        if (looper == null) {
            looper = new ThreadBoundLoop(Thread.currentThread());
            local.set(looper);
        }

        return looper;
    }
}
