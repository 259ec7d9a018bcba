// Stands in for Play services' connection telemetry configuration, which wraps the root one.
package unnamed;

public final class TelemetryConfigWrapper {
    public final TelemetryConfig config;

    public TelemetryConfigWrapper(TelemetryConfig config) {
        this.config = config;
    }
}
