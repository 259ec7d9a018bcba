// Stands in for the zoom controller of the zoom task's source library: the camera it holds and the maximum ratio.
package unnamed;

public final class ZoomController {
    public final ValueHolder holder;
    public final float maxRatio;

    public ZoomController(ValueHolder holder, float maxRatio) {
        this.holder = holder;
        this.maxRatio = maxRatio;
    }
}
