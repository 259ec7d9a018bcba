// Stands in for Play services' TaskApiCall: the call, the features it needs, whether they auto-resolve, its method key.
package unnamed;

public final class ApiCallSpec {
    public final RemoteCall callHolder;
    public final ApiFeature[] features;
    public final boolean autoResolveMissingFeatures;
    public final int methodKey;

    public ApiCallSpec(RemoteCall callHolder, ApiFeature[] features, boolean autoResolveMissingFeatures, int methodKey) {
        this.callHolder = callHolder;
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
        this.methodKey = methodKey;
    }
}
