// Stands in for the registry of the zoom task's source library that holds the shared configuration.
package unnamed;

public final class ConfigRegistry {
    public static final SharedConfig shared = new SharedConfig();

    private ConfigRegistry() {
    }
}
