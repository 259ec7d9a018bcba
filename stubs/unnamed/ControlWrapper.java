// Stands in for CameraX's camera control wrapper: the control it was made for.
package unnamed;

public final class ControlWrapper {
    public final CameraControl control;

    public ControlWrapper(CameraControl control) {
        this.control = control;
    }
}
