// Stand-in for CameraX's ImageOutputConfig: the options of a use case that outputs images.
package unnamed;

public interface ImageOutputConfig {
    ConfigOption OPTION_ROTATION = new ConfigOption("camerax.core.imageOutput.targetRotation");
    ConfigOption OPTION_RESOLUTION_SELECTOR = new ConfigOption("camerax.core.imageOutput.resolutionSelector");

    OptionsBundle getConfig();

    /** Rejects a target rotation that is not one of the four Surface rotations. */
    static void validateConfig(ImageOutputConfig config) {
        Object rotation = config.getConfig().retrieveOption(OPTION_ROTATION, 0);
        if (!(rotation instanceof Integer) || (Integer) rotation < 0 || (Integer) rotation > 3) {
            throw new IllegalArgumentException("Invalid target rotation " + rotation);
        }
    }
}
