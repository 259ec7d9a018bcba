// Stands in for Play services' ConnectionInfo: the service's parameters and telemetry configuration.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionInfo {
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new Parcelable.Creator<ConnectionInfo>() {
        @Override
        public ConnectionInfo createFromParcel(Parcel parcel) {
            // Reads a bundle, a presence flag and an int in order; Play services reads a
            // field-tagged layout that also holds features.
            Bundle params = parcel.readBundle(ConnectionInfo.class.getClassLoader());
            TelemetryConfigWrapper telemetry = parcel.readInt() == 0 ? null : new TelemetryConfigWrapper(new TelemetryConfig(parcel.readInt()));
            return new ConnectionInfo(params, telemetry);
        }

        @Override
        public ConnectionInfo[] newArray(int size) {
            return new ConnectionInfo[size];
        }
    };

    public final Bundle params;
    public final TelemetryConfigWrapper telemetryConfig;

    public ConnectionInfo(Bundle params, TelemetryConfigWrapper telemetryConfig) {
        this.params = params;
        this.telemetryConfig = telemetryConfig;
    }
}
