// Stands in for Play services' Api and its client, the connection a call is made on.
package unnamed;

public final class ServiceApi {
    private ServiceApi() {}

    public interface Client {
    }
}
