// Stands in for Play services' BaseGmsClient: its handler and the connection info the service sent.
package unnamed;

import android.os.Handler;

public class BaseClient {
    public final Handler handler;
    public ConnectionInfo connectionInfo;

    public BaseClient(Handler handler) {
        this.handler = handler;
    }
}
