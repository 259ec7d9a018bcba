// Stands in for CameraX's SessionConfig and its builder (passed through only).
package unnamed;

public class SessionSettings {
    public static class Builder {
    }
}
