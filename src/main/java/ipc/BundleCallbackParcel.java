/*
 * Carries a result callback across a Binder boundary as a Parcelable. On its first write, an
 * object with no remote creates a ServiceBinderStub around itself and writes that binder. Reading
 * a parcel back resolves the binder to the in-process ResultCallback when one is attached, or to a
 * RemoteCallbackProxy otherwise. Transactions reaching the stub end in deliver, which has an empty
 * body in this class.
 */
package ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class BundleCallbackParcel implements Parcelable {
    public static final Parcelable.Creator<BundleCallbackParcel> CREATOR =
            new android.support.v4.media.a_2(4);
    /**
     * Holds the callback to write: the resolved peer for an unparcelled instance, or the local
     * stub created at first write.
     */
    public ResultCallback remote;

    public BundleCallbackParcel(Parcel in) {
        IBinder binder = in.readStrongBinder();
        ResultCallback resolved;
        if (binder == null) {
            resolved = null;
        } else {
            // queryLocalInterface returns the object attached under the descriptor when the binder
            // lives in this process, so same-process readers skip the proxy.
            IInterface iface = binder.queryLocalInterface(ResultCallback.DESCRIPTOR);
            if (iface != null && iface instanceof ResultCallback) {
                resolved = (ResultCallback)iface;
            } else {
                RemoteCallbackProxy proxy = new RemoteCallbackProxy();
                proxy.remote = binder;
                resolved = proxy;
            }
        }
        this.remote = resolved;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Empty in this class. Both transaction code 1 in ServiceBinderStub and type 0 of
     * ActionRunnable end up here.
     */
    public void deliver(int n, Bundle bundle) {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        ResultCallback resultCallback;
        Object object = this;
        // The lock keeps two concurrent writes from creating two stubs; both then write the same
        // binder.
        synchronized (object) {
            if (this.remote == null) {
                this.remote = new ServiceBinderStub(this);
            }
            resultCallback = this.remote;
            IBinder b = resultCallback.asBinder();
            parcel.writeStrongBinder(b);
        }
    }
}
