package unnamed;

public final class BridgeConnection {
    public final HonorUpdateBridge.EmptyMarker callbacks;
    public final UpdateStore store;

    public BridgeConnection(HonorUpdateBridge.EmptyMarker emptyMarker, HonorUpdateBridge.HandlerHolder handlerHolder, WorkExecutor executor, StatusListener listener) {
        UpdateStore newStore = new UpdateStore(0);
        this.callbacks = emptyMarker;
        this.store = newStore;
    }
}
