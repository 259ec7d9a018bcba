// Stands in for the dispatcher queue's level of one priority and the executor attached to it.
package unnamed;

public final class DispatchLevel {
    public final int priority;
    public TargetExecutor executor;

    public DispatchLevel(int priority) {
        this.priority = priority;
    }

    public void attach(TargetExecutor executor) {
        this.executor = executor;
    }
}
