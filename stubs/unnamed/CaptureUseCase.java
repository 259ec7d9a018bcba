// Stands in for CameraX's capture configuration holder: its Config (passed through only).
package unnamed;

public class CaptureUseCase {
    public static class Setting {
    }
}
