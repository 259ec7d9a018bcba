/*
 * Pairs a caller-supplied callback marker with a new UpdateStore that is created with argument 0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BridgeConnection {
    public final HonorUpdateBridge.EmptyMarker callbacks;
    public final UpdateStore store;

    public BridgeConnection(HonorUpdateBridge.EmptyMarker emptyMarker, HonorUpdateBridge.HandlerHolder handlerHolder, Function0<?> executor, Function1<?, ?> listener) {
        // Each connection builds its own store, so no instances share one.
        UpdateStore newStore = new UpdateStore(0);
        this.callbacks = emptyMarker;
        this.store = newStore;
    }
}
