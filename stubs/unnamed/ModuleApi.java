// Stands in for Play services' OptionalModuleApi: the features an optional module offers.
package unnamed;

public interface ModuleApi {
    ApiFeature[] getOptionalFeatures();
}
