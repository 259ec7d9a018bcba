// Stands in for CameraX's camera control wrapper, made for a control.
package unnamed;

public final class ControlWrapper {
    public ControlWrapper(CameraControl control) {
    }
}
