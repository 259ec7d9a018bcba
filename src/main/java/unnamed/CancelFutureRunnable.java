/*
 * Runnable that, when run, cancels the held ListenableTask, passing true to its cancel method.
 */
package unnamed;

public final class CancelFutureRunnable implements Runnable {
    @Override
    public final void run()
    {
        this.future.cancel(true);
    }

    public final ListenableTask future;

    public CancelFutureRunnable(final ListenableTask future) {
        this.future = future;
    }
}
