// Stand-in for a source that carries a configuration.
package unnamed;

public class ConfigurableSource {
    public Object config;
}
