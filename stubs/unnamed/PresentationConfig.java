// Stands in for an ML Kit logging client description: client type and wrapped options.
package unnamed;

public final class PresentationConfig {
    public ClientType clientType;
    public WrappedOptions options;
}
