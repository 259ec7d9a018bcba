// Stands in for Play services' root telemetry configuration (versioned).
package unnamed;

public final class TelemetryConfig {
    public final int version;

    public TelemetryConfig(int version) {
        this.version = version;
    }
}
