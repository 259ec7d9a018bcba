// Stands in for CameraX's FocusMeteringResult: whether focusing succeeded.
package unnamed;

public final class FocusMeteringResult {
    public final boolean focusSuccessful;

    public FocusMeteringResult(boolean focusSuccessful) {
        this.focusSuccessful = focusSuccessful;
    }
}
