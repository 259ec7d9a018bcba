// Stands in for the zoom target of the zoom task's source library.
package unnamed;

public interface ZoomTarget {
}
