// Stands in for Play services' binder stub base: checks the interface token and hands the transaction on.
package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder {
    public final String descriptor;

    public BinderStub(String descriptor) {
        this.descriptor = descriptor;
        // Attaches no owner, so queryLocalInterface gives null here, while Play services' stub
        // attaches itself.
        attachInterface(null, descriptor);
    }

    public abstract boolean handleTransaction(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > 0xFFFFFF) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        return handleTransaction(code, data, reply);
    }
}
