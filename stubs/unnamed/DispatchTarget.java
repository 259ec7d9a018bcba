// Stands in for a target of the dispatcher's queue: the work it runs.
package unnamed;

public interface DispatchTarget extends Runnable {
}
