// Stands in for Play services' task-completing API manager operation: failures fail its task source.
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class TaskApiCall extends FeatureAwareOperation {
    public final TaskCompletionSource completionSource;

    public TaskApiCall(int type, TaskCompletionSource completionSource) {
        super(type);
        this.completionSource = completionSource;
    }

    public abstract void onTracked(PendingCallTracker tracker, boolean enabled);

    public abstract boolean isApplicable(ConnectedClient client);

    public abstract void run(ConnectedClient client) throws RemoteException;

    @Override
    public void failWithStatus(Status status) {
        completionSource.trySetException(new ServiceApiException(status));
    }

    @Override
    public void failWithException(Exception exception) {
        completionSource.trySetException(exception);
    }

    @Override
    public final void runTask(ConnectedClient client) throws DeadObjectException {
        try {
            run(client);
        } catch (DeadObjectException e) {
            failWithStatus(statusFromRemoteException(e));
            throw e;
        } catch (RemoteException e) {
            failWithStatus(statusFromRemoteException(e));
        } catch (RuntimeException e) {
            completionSource.trySetException(e);
        }
    }

    @Override
    public final void registerListener(PendingCallTracker tracker, boolean enabled) {
        onTracked(tracker, enabled);
    }

    @Override
    public boolean allowsAutoResolve(ConnectedClient client) {
        return false;
    }
}
