// Stands in for the dispatcher's registry of executors: an entry binds an executor to a priority.
package unnamed;

public final class Registry {
    private Registry() {
    }

    public static final class Entry {
        public final TargetExecutor executor;

        public Entry(TargetExecutor executor, int priority) {
            this.executor = executor;
        }
    }
}
