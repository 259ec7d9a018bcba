// Stands in for a Play services task continuation marker.
package unnamed;

public interface TaskHandler {
}
