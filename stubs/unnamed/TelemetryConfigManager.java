// Stands in for Play services' process-wide holder of the current telemetry configuration.
package unnamed;

public final class TelemetryConfigManager {
    public static final TelemetryConfig DEFAULT_CONFIG = new TelemetryConfig(0);
    private static TelemetryConfigManager instance;

    public TelemetryConfig config;

    public static synchronized TelemetryConfigManager getInstance() {
        if (instance == null) {
            instance = new TelemetryConfigManager();
        }
        return instance;
    }
}
