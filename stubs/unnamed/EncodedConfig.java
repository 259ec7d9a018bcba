// Stands in for a telemetry message that a generated encoder writes (no field of it is read here).
package unnamed;

public interface EncodedConfig {
}
