// Stands in for CameraX's FocusMeteringResult, made with whether focusing succeeded.
package unnamed;

public final class FocusMeteringResult {
    /**
     * focusSuccessful is dropped here, while CameraX's result reports it through
     * isFocusSuccessful().
     */
    public FocusMeteringResult(boolean focusSuccessful) {
    }
}
