// Stands in for a cancellable listenable task of CameraX (Guava's ListenableFuture, under the code's name).
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface ListenableTask<V> extends ListenableFuture<V> {
}
