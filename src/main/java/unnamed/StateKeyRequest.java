package unnamed;

/**
 * Task that removes the listener registered under stateKey from the connection.
 */
public final class StateKeyRequest extends TaskApiCall {

    public final ListenerKey stateKey;

    public StateKeyRequest(ListenerKey stateKey, TaskCompletionSource imageRequestManager) {
        super(4, imageRequestManager);
        this.stateKey = stateKey;
    }

    @Override
    public void onTracked(final PendingCallTracker bitmapPool, final boolean z) {
    }

    @Override
    public boolean isApplicable(final ConnectedClient transformation) {
        // Applies only while a listener is still registered under this key.
        return (RegisteredListener) transformation.listeners.get(stateKey) != null;
    }

    @Override
    public final ApiFeature[] getRequiredFeatures(final ConnectedClient state) {
        RegisteredListener obj = (RegisteredListener) state.listeners.get(stateKey);
        return null;
    }

    @Override
    public void run(final ConnectedClient transformation) {
        RegisteredListener removed = (RegisteredListener) transformation.listeners.remove(this.stateKey);
        if (removed != null) {
            // Removing the entry unregisters the listener; the task then completes with true.
            this.completionSource.trySetResult(Boolean.TRUE);
            return;
        }
        // Reached only when nothing was removed under the key; the task then completes with false.
        this.completionSource.trySetResult(Boolean.FALSE);
    }
}
