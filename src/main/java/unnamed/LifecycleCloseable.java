package unnamed;

import java.io.Closeable;

public interface LifecycleCloseable extends Closeable, LifecycleListener, OptionalApi {
  /**
   * Marked to run on the ON_DESTROY lifecycle event.
   */
  @LifecycleEventHook(Lifecycles.Event.ON_DESTROY)
  @Override
  public void close();

  PendingTask bindRequest(ImageInput source);
}
