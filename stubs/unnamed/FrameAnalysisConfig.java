// Stand-in for CameraX's ImageAnalysisConfig: an image analysis use case's options.
package unnamed;

public final class FrameAnalysisConfig implements ImageOutputConfig {
    /** The backpressure strategy: 0 keeps only the latest frame, 1 queues every frame. */
    public static final ConfigOption OPTION_MODE = new ConfigOption("camerax.core.imageAnalysis.backpressureStrategy");

    private final OptionsBundle config;

    public FrameAnalysisConfig(OptionsBundle config) {
        this.config = config;
    }

    @Override
    public OptionsBundle getConfig() {
        return config;
    }
}
