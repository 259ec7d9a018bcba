/*
 * Runs one API call against a connected client and reports the outcome through a
 * TaskCompletionSource. runTask invokes the call held in the ApiCallSpec with the client and the
 * completion source. Failures become exceptions set on that source, while the feature requirements
 * and auto-resolution flag are read straight from the spec. registerListener records the pending
 * source in the tracker before attaching a completion listener to its task.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;

import com.google.android.gms.common.api.Status;

public final class FeatureRegisterOperation extends FeatureAwareOperation {
    @Override
    public final void failWithStatus(@NonNull Status status) {
        // getClass() throws NullPointerException if resultHolder is null, before any exception is
        // set on the callback.
        resultHolder.getClass();
        // A status whose c field is set becomes a ResolvableServiceException; any other status
        // becomes a plain ServiceApiException.
        ServiceApiException apiException = status.c != null ? new ResolvableServiceException(status) : new ServiceApiException(status);
        callback.setException(apiException);
    }

    @Override
    public final void failWithException(@NonNull Exception exception) {
        callback.setException(exception);
    }

    @Override
    public final void runTask(ConnectedClient client) throws DeadObjectException {
        try {
            ApiCallSpec feature = this.feature;
            TaskCompletionSource completionSource = callback;
            ServiceApi.Client clientApi = client.client;
            feature.callHolder.call.accept(clientApi, completionSource);
            return;
        } catch (DeadObjectException deadObjectException) {
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            failWithStatus(statusFromRemoteException(remoteException));

        } catch (RuntimeException runtimeException) {
            // A runtime failure inside the call completes the task with that exception rather than
            // propagating it.
            callback.setException(runtimeException);
        }
    }

    @Override
    public final boolean allowsAutoResolve(ConnectedClient client) {
        return feature.autoResolveMissingFeatures;
    }

    @Nullable
    @Override
    public final ApiFeature[] getRequiredFeatures(ConnectedClient client) {
        return feature.features;
    }

    @Override
    public final void registerListener(PendingCallTracker tracker, boolean enabled) {
        tracker.pendingCalls.put(callback, enabled);
        TaskCompletionSource listenerKey = callback;
        listenerKey.task.addCompleteListener(new CallCompletionListener(tracker, listenerKey));
    }

    public final ApiCallSpec feature;

    public final TaskCompletionSource callback;

    public final StatusExceptionMapper resultHolder;

    public FeatureRegisterOperation(int operation, ApiCallSpec feature, TaskCompletionSource completionSource, StatusExceptionMapper resultHolder) {
        super(operation);
        callback = completionSource;
        this.feature = feature;
        this.resultHolder = resultHolder;
        // Operation 2 cannot be combined with auto-resolving missing features.
        // Preconditions.checkArgument(false, ...) throws IllegalArgumentException with the given
        // message.
        if (operation == 2 && feature.autoResolveMissingFeatures) {
            Preconditions.checkArgument(false, "Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }
}
