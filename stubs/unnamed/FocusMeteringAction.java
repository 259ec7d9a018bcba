// Stands in for CameraX's FocusMeteringAction (passed through only).
package unnamed;

public class FocusMeteringAction {
}
