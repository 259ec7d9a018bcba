// Stands in for Play services' GoogleApi: runs a call on the connected client; with no Play services connected it fails with SERVICE_MISSING (1).
package unnamed;

import android.content.Context;
import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

public class ApiClientBase {
    public final PendingCallTracker tracker = new PendingCallTracker();
    /** The connection to Play services; none on a device without them. */
    public ConnectedClient connection;

    /**
     * Ignores all four arguments, unlike Play services' GoogleApi, which keeps the context, API
     * and options for its calls.
     */
    public ApiClientBase(Context context, ApiSpec api, ApiSpec.Options options, Settings settings) {
    }

    public final ResultTask execute(int type, ApiCallSpec call) {
        TaskCompletionSource source = new TaskCompletionSource();
        FeatureRegisterOperation operation = new FeatureRegisterOperation(type, call, source, new StatusExceptionMapper() {});
        operation.registerListener(tracker, true);
        if (connection == null) {
            operation.failWithStatus(new Status(1));
        } else {
            try {
                operation.runTask(connection);
            } catch (DeadObjectException e) {
                operation.failWithStatus(ApiOperation.statusFromRemoteException(e));
            }
        }
        return source.task;
    }

    public static final class Settings {
    }
}
