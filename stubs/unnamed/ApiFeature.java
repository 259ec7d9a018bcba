// Stands in for Play services' Feature: a named service feature, made with its version.
package unnamed;

public final class ApiFeature {
    public final String name;

    /**
     * Drops the version, which Play services' Feature keeps and reports through getVersion.
     */
    public ApiFeature(String name, long version) {
        this.name = name;
    }
}
