// Stands in for Play services' API manager operation: a call run against a connected client, failed by status or exception.
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiOperation {
    public ApiOperation(int type) {
    }

    public abstract void failWithStatus(Status status);

    public abstract void failWithException(Exception exception);

    public abstract void runTask(ConnectedClient client) throws DeadObjectException;

    public abstract void registerListener(PendingCallTracker tracker, boolean enabled);

    /** Status 19 (REMOTE_EXCEPTION) named after the exception. */
    public static Status statusFromRemoteException(RemoteException exception) {
        return new Status(19, exception.getClass().getSimpleName() + ": " + exception.getLocalizedMessage());
    }
}
