// Stands in for CameraX's ImmediateFuture: the future that is done with null when made.
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ImmediateFuture {
    private ImmediateFuture() {
    }

    public static final class Success {
        public static final ListenableFuture<Void> NULL_FUTURE = Futures.immediateVoidFuture();

        private Success() {
        }
    }
}
