// Stand-in for CameraX's ImageCaptureConfig: its capture mode option.
package unnamed;

public final class PhotoCaptureConfig {
    public static final ConfigOption OPTION_MODE = new ConfigOption("camerax.core.imageCapture.captureMode");
}
