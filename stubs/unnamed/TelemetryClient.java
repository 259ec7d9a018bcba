// Stands in for a Play services client that takes telemetry configuration.
package unnamed;

import android.os.Handler;

public class TelemetryClient extends BaseClient {
    public TelemetryClient(Handler handler) {
        super(handler);
    }
}
