// Stands in for the zoom control of the zoom task's source library: where the zoom target comes from (null when none).
package unnamed;

public final class ZoomControl {
    public final ZoomTargetSource targetSource;

    public ZoomControl(ZoomTargetSource targetSource) {
        this.targetSource = targetSource;
    }
}
