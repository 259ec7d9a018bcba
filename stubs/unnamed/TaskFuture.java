// Stands in for Guava's TrustedListenableFutureTask: the future a task completes.
package unnamed;

public class TaskFuture<V> extends TrustedBaseFuture<V> {
}
