// Stands in for Play services' post-init result posted to the client's handler.
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

public final class PostInitResult {
    public final BaseClient client;
    public final int statusCode;
    public final IBinder service;
    public final Bundle params;

    public PostInitResult(BaseClient client, int statusCode, IBinder service, Bundle params) {
        this.client = client;
        this.statusCode = statusCode;
        this.service = service;
        this.params = params;
    }
}
