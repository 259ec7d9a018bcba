/*
 * Operation base whose subclasses declare the API features a client must have, and whether missing
 * ones may be resolved automatically.
 */
package unnamed;

public abstract class FeatureAwareOperation extends ApiOperation {
    public abstract ApiFeature[] getRequiredFeatures(ConnectedClient client);

    public abstract boolean allowsAutoResolve(ConnectedClient client);

    public FeatureAwareOperation(int operation) {
        super(operation);
    }
}
