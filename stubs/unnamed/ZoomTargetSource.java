// Stands in for the zoom target source of the zoom task's source library.
package unnamed;

public interface ZoomTargetSource {
    ZoomTarget currentTarget();
}
