package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.io.IOException;

/* One class for several callbacks; each casts target to the type it expects. */
public final class MessageDispatcher implements Transformer, CallbackHost.Callback, ValueSupplier, CallbackToFutureAdapter.Resolver {
    /**
     * No method reads the type. Each casts target, so each instance must hold the kind of target
     * its caller uses, or the cast throws ClassCastException.
     */
    public final int type;
    public final Object target;

    /**
     * Keeps only mediaLoadData as the target, with type 2.
     */
    public MessageDispatcher(PlaybackListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        type = 2;
        target = mediaLoadData;
    }

    @Override
    public Object apply(Object value) {
        // The target must be a DataFetcher, and the argument a Long.
        return ((DataFetcher) target).fetch((Long) value);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        DataFetcher.FetchRequest request = (DataFetcher.FetchRequest) target;
        // The fetch runs on the request's executor. The returned string serves as the future's
        // debug label.
        request.fetcher.executor.execute(new IndexedRunnable(7, request, completer));
        return "fetchData";
    }

    @Override
    public Object get() {
        CameraCharacteristics.Key<Boolean> key = CameraCharacteristics.FLASH_INFO_AVAILABLE;
        return ((CameraCharacteristicsCompat) target).get(key);
    }

    @Override
    public void invoke(Object listener) {
        MediaLoadData mediaLoadData = (MediaLoadData) target;
        ((PlaybackListener) listener).onLoadError(mediaLoadData);
    }

    /**
     * The type and target must match, as described for the type field.
     */
    public MessageDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
