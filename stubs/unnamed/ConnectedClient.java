// Stands in for Play services' API manager entry of a connected client: the client and the listeners registered on it.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ConnectedClient {
    public final ServiceApi.Client client;
    public final Map<ListenerKey, RegisteredListener> listeners = new HashMap<>();

    public ConnectedClient(ServiceApi.Client client) {
        this.client = client;
    }
}
