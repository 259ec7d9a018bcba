// Stand-in for CameraX's Config.Option: the key of one configuration entry.
package unnamed;

public final class ConfigOption {
    /**
     * The id is dropped here, while CameraX's option keeps it as its key.
     */
    public ConfigOption(String id) {
    }
}
