// Stands in for the builder an unidentified library copies into a ConfigSnapshot.
package unnamed;

public final class ConfigSnapshotBuilder {
    public String name;
    public String label;
    public Float ratio;
    public Float threshold;
    public Long timestamp;
    public SnapshotExtras extras;
}
