// Stands in for Play services' BaseGmsClient.GmsCallbacks: the client and service id one post-init callback is for.
package unnamed;

public final class PostInitCallback extends ServiceConnectionCallbacks {
    public BaseClient client;
    public final int serviceId;

    public PostInitCallback(BaseClient client, int serviceId) {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
        this.client = client;
        this.serviceId = serviceId;
    }
}
