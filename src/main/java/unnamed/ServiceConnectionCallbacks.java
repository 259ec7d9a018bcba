package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import androidx.core.util.Preconditions;

/**
 * Binder stub that dispatches transaction codes 1 to 3. Any other code returns false and writes no
 * reply.
 */
public abstract class ServiceConnectionCallbacks extends BinderStub {
    public ServiceConnectionCallbacks(String str) {
        super(str);
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            int helloValue = parcel.readInt();
            IBinder binder = parcel.readStrongBinder();
            Bundle bundle = (Bundle) ParcelHelpers.readTyped(parcel, Bundle.CREATOR);
            // Fails unless the whole parcel was consumed, before anything is acted on.
            ParcelHelpers.ensureFullyRead(parcel);
            PostInitCallback callback = (PostInitCallback) this;
            // A null client means this callback has already run, so a repeat call fails here.
            Preconditions.checkNotNull(callback.client, "onPostInitComplete can be called only once per call to getRemoteService");
            BaseClient client = callback.client;
            int i2 = callback.serviceId;
            Handler handler = client.handler;
            // Message 1, carrying the service id, is posted so the result is handled on the
            // client's handler thread rather than the binder thread.
            handler.sendMessage(handler.obtainMessage(1, i2, -1, new PostInitResult(client, helloValue, binder, bundle)));
            // Clearing the client makes every later call fail the check above.
            callback.client = null;
        } else if (i == 2) {
            // Code 2 is read in full to keep the parcel consistent, then ignored apart from the
            // log.
            parcel.readInt();
            Bundle bundle2 = (Bundle) ParcelHelpers.readTyped(parcel, Bundle.CREATOR);
            ParcelHelpers.ensureFullyRead(parcel);
            Log.wtf("GmsClient", "received deprecated onAccountValidationComplete callback, ignoring", new Exception());
        } else {
            if (i != 3) {
                return false;
            }
            int helloValue2 = parcel.readInt();
            IBinder binder2 = parcel.readStrongBinder();
            ConnectionInfo info = (ConnectionInfo) ParcelHelpers.readTyped(parcel, ConnectionInfo.CREATOR);
            ParcelHelpers.ensureFullyRead(parcel);
            PostInitCallback callback2 = (PostInitCallback) this;
            BaseClient client2 = callback2.client;
            Preconditions.checkNotNull(client2, "onPostInitCompleteWithConnectionInfo can be called only once per call togetRemoteService");
            // Connection info is required here; a null value fails before the client is updated.
            Preconditions.checkNotNull(info);
            client2.connectionInfo = info;
            if (client2 instanceof TelemetryClient) {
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
                        // Replaces the stored config only with a strictly higher version. An equal
                        // version keeps the current one.
                        if (current == null || current.version < config.version) {
                            manager.config = config;
                        }
                    }
                }
            }
            Bundle bundle3 = info.params;
            // Rechecked right before the result is posted, then cleared again below, so this path
            // also fires at most once.
            Preconditions.checkNotNull(callback2.client, "onPostInitComplete can be called only once per call to getRemoteService");
            BaseClient client3 = callback2.client;
            int i3 = callback2.serviceId;
            Handler handler2 = client3.handler;
            handler2.sendMessage(handler2.obtainMessage(1, i3, -1, new PostInitResult(client3, helloValue2, binder2, bundle3)));
            callback2.client = null;
        }
        // Every handled code writes the no-exception reply header before returning true.
        parcel2.writeNoException();
        return true;
    }
}
