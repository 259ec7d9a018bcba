// Stands in for Play services' post-init result posted to the client's handler.
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

public final class PostInitResult {
    public PostInitResult(BaseClient client, int statusCode, IBinder service, Bundle params) {
    }
}
