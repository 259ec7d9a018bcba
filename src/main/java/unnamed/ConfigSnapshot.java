/*
 * Holds, in final fields, the six values a ConfigSnapshotBuilder has when the snapshot is
 * constructed, nulls included and without checks.
 */
package unnamed;

public final class ConfigSnapshot {

    public final String name;
    public final String label;
    public final Float ratio;
    public final Float threshold;
    public final Long timestamp;
    public final SnapshotExtras extras;

    public ConfigSnapshot(ConfigSnapshotBuilder config) {
        name = config.name;
        label = config.label;
        ratio = config.ratio;
        threshold = config.threshold;
        timestamp = config.timestamp;
        extras = config.extras;
    }
}
