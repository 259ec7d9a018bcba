/*
 * Task call that removes the listener stored under one key on a connected client and completes its
 * task with whether anything was removed.
 */
package unnamed;

public final class StateKeyRequest extends TaskApiCall {

    public final ListenerKey stateKey;

    public StateKeyRequest(ListenerKey stateKey, TaskCompletionSource completionSource) {
        super(4, completionSource);
        this.stateKey = stateKey;
    }

    @Override
    public void onTracked(final PendingCallTracker tracker, final boolean enabled) {
    }

    @Override
    public boolean isApplicable(final ConnectedClient client) {
        // Applies only while a listener is still registered under the key.
        return client.listeners.get(stateKey) != null;
    }

    @Override
    public final ApiFeature[] getRequiredFeatures(final ConnectedClient client) {
        RegisteredListener listener = (RegisteredListener) client.listeners.get(stateKey);
        return null;
    }

    @Override
    public void run(final ConnectedClient client) {
        RegisteredListener removed = (RegisteredListener) client.listeners.remove(this.stateKey);
        if (removed != null) {
            // Removing the entry unregisters the listener; the task then completes with true.
            this.completionSource.trySetResult(Boolean.TRUE);
            return;
        }
        // When no entry is found under the key, the task completes with false rather than failing.
        this.completionSource.trySetResult(Boolean.FALSE);
    }
}
