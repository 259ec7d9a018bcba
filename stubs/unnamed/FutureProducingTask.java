// Stands in for Guava's interruptible async task: when run, it makes a future and hands it on.
package unnamed;

public abstract class FutureProducingTask implements Runnable {
    public abstract CompletedFuture computeScale();

    public abstract void completeWith(CompletedFuture future);

    @Override
    public void run() {
        completeWith(computeScale());
    }
}
