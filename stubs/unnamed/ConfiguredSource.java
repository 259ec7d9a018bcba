// Stand-in for a ConfigurableSource subtype.
package unnamed;

public class ConfiguredSource extends ConfigurableSource {
}
