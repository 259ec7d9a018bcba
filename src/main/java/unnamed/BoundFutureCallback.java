/*
 * Serves two unrelated roles chosen by the constructor. As an InstanceProvider it assembles a
 * CompositeService from three providers. As a CompletionCallback it clears a CaptureSession's
 * pendingFuture and, on failure, hands each queued capture callback to a CallbackSink. The three
 * Object fields are cast per role, so only the methods of the role an instance was built for may
 * be called; the others throw ClassCastException.
 */
package unnamed;

import java.util.ArrayList;

public final class BoundFutureCallback implements InstanceProvider, CompletionCallback {
    public BoundFutureCallback(final ExecutorBoundFactory executorFactory, final SettingsProvider settingsProvider, final StoreProvider storeProvider) {
        this.pendingItems = executorFactory;
        this.dispatcher = settingsProvider;
        this.owner = storeProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new CompositeService with a fresh ListFactory and ServiceState, plus
        // one get() from each of the three providers.
        return new CompositeService(new ListFactory(), new ServiceState(), (BoundExecutor) ((ExecutorBoundFactory) pendingItems).get(), (Settings) ((SettingsProvider) dispatcher).get(), (Store) ((StoreProvider) owner).get());
    }

    @Override
    public void onFailure(Throwable t)
    {
        ((CaptureSession)owner).pendingFuture = null;
        // Queued callbacks are delivered in list order, then the list is emptied so that a later
        // failure cannot deliver them again.
        final ArrayList<CaptureCallbackBase> captures = (ArrayList<CaptureCallbackBase>) pendingItems;
        if (!captures.isEmpty()) {
            for (final CaptureCallbackBase capture : captures) {
                ((CallbackSinkImpl) dispatcher).handleCallback(capture);
            }
            captures.clear();
        }
    }

    @Override
    public void onSuccess(final Object result)
    {
        ((CaptureSession)owner).pendingFuture = null;
    }

    public BoundFutureCallback(final CaptureSession owner, final ArrayList<CaptureCallbackBase> pendingItems, final CallbackSink dispatcher) {
        this.owner = owner;
        this.pendingItems = pendingItems;
        this.dispatcher = dispatcher;
    }

    // Depending on the constructor, these hold either the provider dependencies or the callback state.
    public final Object owner;
    public final Object pendingItems;
    public final Object dispatcher;
    }
