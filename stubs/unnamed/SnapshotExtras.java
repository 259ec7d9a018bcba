// Stands in for the extras of an unidentified library's configuration snapshot.
package unnamed;

public interface SnapshotExtras {
}
