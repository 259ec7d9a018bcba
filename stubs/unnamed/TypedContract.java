// Stands in for an unidentified library's typed contract marker.
package unnamed;

public interface TypedContract {
}
