// Stands in for Play services' TaskApiCall: the call, the features it needs and whether they auto-resolve.
package unnamed;

public final class ApiCallSpec {
    public final RemoteCall callHolder;
    public final ApiFeature[] features;
    public final boolean autoResolveMissingFeatures;

    public ApiCallSpec(RemoteCall callHolder, ApiFeature[] features, boolean autoResolveMissingFeatures, int methodKey) {
        this.callHolder = callHolder;
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
    }
}
