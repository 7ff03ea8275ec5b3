/*
 * Receives Binder transactions on behalf of one BundleCallbackParcel. onTransact forwards to
 * dispatchTransaction, which answers the interface query with the descriptor. It unpacks
 * transaction 1 into a result code and an optional Bundle for the owner's deliver, and passes
 * every other code to Binder's default handling.
 */
package ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceBinderStub extends Binder implements ResultCallback {
    public static final int CODE_BASE = 0;
    public final BundleCallbackParcel owner;

    public ServiceBinderStub(BundleCallbackParcel resultReceiver) {
        // Registers this object under the descriptor, so queryLocalInterface in the same process
        // returns it directly; the BundleCallbackParcel constructor relies on this.
        this.attachInterface(this, ResultCallback.DESCRIPTOR);
        this.owner = resultReceiver;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 through 16777215 must begin with the matching interface token. enforceInterface
        // throws SecurityException when the caller wrote a different one.
        if ((CODE_BASE + 1 <= code) && (code <= CODE_BASE + 16777215)) {
            data.enforceInterface(ResultCallback.DESCRIPTOR);
        }
        // Interface descriptor query
        if (code == 1598968902) {
            reply.writeString(ResultCallback.DESCRIPTOR);
            return true;
        }
        if (code == 1) {
            int resultCode = data.readInt();
            // A nonzero flag int means a Bundle follows; zero yields a null bundle and nothing
            // more is read.
            Bundle bundle = data.readInt() != 0 ? (Bundle)Bundle.CREATOR.createFromParcel(data) : null;
            // A call from another process reaches this through a Binder thread, so deliver may run
            // off the main thread.
            this.owner.deliver(resultCode, bundle);
            return true;
        }
        // Other codes fall back to Binder's default onTransact, including codes in the checked
        // range whose token has already passed.
        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return this.dispatchTransaction(code, data, reply, flags);
    }
}
