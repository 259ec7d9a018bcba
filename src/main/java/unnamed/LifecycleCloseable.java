/*
 * Combines Closeable with a lifecycle observer so that close runs on ON_DESTROY, and binds an
 * ImageInput source to a ResultTask.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

public interface LifecycleCloseable extends Closeable, LifecycleObserver, ModuleApi {
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  @Override
  public void close();

  ResultTask bindRequest(ImageInput source);
}
