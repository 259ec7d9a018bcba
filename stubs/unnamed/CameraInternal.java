// Stands in for CameraX's CameraInternal: a camera that can be released.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraInternal {
    ListenableFuture<Void> release();
}
