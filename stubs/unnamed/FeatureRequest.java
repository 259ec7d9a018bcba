// Stands in for Play services' module install request: the features of the requested APIs, one per name.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class FeatureRequest {
    public final List<ApiFeature> features;

    /**
     * The urgent flag is dropped here, while Play services' request keeps it.
     */
    private FeatureRequest(List<ApiFeature> features, boolean urgent) {
        this.features = features;
    }

    public static FeatureRequest fromApis(List<? extends ModuleApi> apis, boolean urgent) {
        TreeMap<String, ApiFeature> byName = new TreeMap<>();
        for (ModuleApi api : apis) {
            for (ApiFeature feature : api.getOptionalFeatures()) {
                byName.put(feature.name, feature);
            }
        }
        return new FeatureRequest(new ArrayList<>(byName.values()), urgent);
    }
}
