// Stands in for the zoom request of the zoom task's source library: the controller and the ratio asked for.
package unnamed;

public final class ZoomRequest {
    public final ZoomController controller;
    public final float ratio;

    public ZoomRequest(ZoomController controller, float ratio) {
        this.controller = controller;
        this.ratio = ratio;
    }
}
