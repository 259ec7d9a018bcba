// Stands in for the transport runtime's uploader provider.
package unnamed;

public interface SettingsProvider {
    Object get();
}
