/*
 * Decodes binder transactions that report the result of starting a remote service and hands it to
 * the waiting client's handler. Code 1 reads a status, binder and bundle. Code 3 reads connection
 * info instead of a bundle, stores it on the client and, for telemetry clients, updates the shared
 * telemetry configuration. Code 2 is read and ignored with a log. Codes 1 and 3 clear the
 * callback's client after posting, so a second such call fails its null check. Other codes return
 * false without writing a reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import androidx.core.util.Preconditions;

public abstract class ServiceConnectionCallbacks extends BinderStub {
    public ServiceConnectionCallbacks(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            int statusCode = data.readInt();
            IBinder binder = data.readStrongBinder();
            Bundle bundle = (Bundle) ParcelHelpers.readTyped(data, Bundle.CREATOR);
            ParcelHelpers.ensureFullyRead(data);
            // The cast requires every subclass to be a PostInitCallback; any other subclass fails
            // here with ClassCastException.
            PostInitCallback callback = (PostInitCallback) this;
            Preconditions.checkNotNull(callback.client, "onPostInitComplete can be called only once per call to getRemoteService");
            BaseClient client = callback.client;
            int serviceId = callback.serviceId;
            Handler handler = client.handler;
            // Message code 1 carries the service id as arg1 and -1 as arg2; posting moves
            // processing onto the client handler's thread.
            handler.sendMessage(handler.obtainMessage(1, serviceId, -1, new PostInitResult(client, statusCode, binder, bundle)));
            callback.client = null;
        } else if (code == 2) {
            // The status and bundle are still read, so the parcel is consumed before the callback
            // is ignored.
            data.readInt();
            Bundle bundle = (Bundle) ParcelHelpers.readTyped(data, Bundle.CREATOR);
            ParcelHelpers.ensureFullyRead(data);
            Log.wtf("GmsClient", "received deprecated onAccountValidationComplete callback, ignoring", new Exception());
        } else {
            if (code != 3) {
                return false;
            }
            int statusCode = data.readInt();
            IBinder binder = data.readStrongBinder();
            ConnectionInfo info = (ConnectionInfo) ParcelHelpers.readTyped(data, ConnectionInfo.CREATOR);
            ParcelHelpers.ensureFullyRead(data);
            PostInitCallback callback = (PostInitCallback) this;
            BaseClient client = callback.client;
            Preconditions.checkNotNull(client, "onPostInitCompleteWithConnectionInfo can be called only once per call togetRemoteService");
            Preconditions.checkNotNull(info);
            client.connectionInfo = info;
            // Only telemetry clients feed the shared configuration; other clients just keep the
            // connection info.
            if (client instanceof TelemetryClient) {
                TelemetryConfigWrapper wrapper = info.telemetryConfig;
                TelemetryConfigManager manager = TelemetryConfigManager.getInstance();
                TelemetryConfig config = wrapper == null ? null : wrapper.config;
                // Keep the newest telemetry configuration, or the default one when none is given
                synchronized (manager) {
                    if (config == null) {
                        config = TelemetryConfigManager.DEFAULT_CONFIG;
                        manager.config = config;
                    } else {
                        TelemetryConfig current = manager.config;
                        // With stored version 3, an incoming version 5 replaces it, while versions
                        // 3 or 2 leave it in place.
                        if (current == null || current.version < config.version) {
                            manager.config = config;
                        }
                    }
                }
            }
            Bundle bundle = info.params;
            // From here code 3 ends like code 1, but posts the bundle taken from the connection
            // info.
            Preconditions.checkNotNull(callback.client, "onPostInitComplete can be called only once per call to getRemoteService");
            BaseClient target = callback.client;
            int serviceId = callback.serviceId;
            Handler handler = target.handler;
            handler.sendMessage(handler.obtainMessage(1, serviceId, -1, new PostInitResult(target, statusCode, binder, bundle)));
            callback.client = null;
        }
        // Reached only for handled codes 1 to 3.
        reply.writeNoException();
        return true;
    }
}
