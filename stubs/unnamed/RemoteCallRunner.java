// Stands in for Play services' RemoteCall: the body of a call, run on the client, that completes the task source.
package unnamed;

import android.os.RemoteException;

public interface RemoteCallRunner {
    void accept(ServiceApi.Client client, TaskCompletionSource source) throws RemoteException;
}
