package unnamed;

import java.util.ArrayDeque;

/**
 * Resets the thread's pending queue before running the delegated runnable.
 */
public final class ContextResettingRunnable implements Runnable {
  public final Runnable delegate;

  public ContextResettingRunnable(Runnable delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void run() {
    ThreadContext.pending.set(new ArrayDeque<>());
    delegate.run();
  }
}
