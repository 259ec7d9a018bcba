// Stands in for the dispatcher queue's level of one priority, to which an executor is attached.
package unnamed;

public final class DispatchLevel {
    public void attach(TargetExecutor executor) {
    }
}
