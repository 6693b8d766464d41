/*
 * Declares a one-method Binder interface and its client proxy. Proxy.exchangeBundle writes the
 * interface token c and the bundle, makes a call with code 1 on the target binder, and rethrows
 * any exception the remote side reported. It then rebuilds the reply bundle, or returns null when
 * the reply's leading int is 0.
 */
package app.remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import v3.a_2;
import v3.b_2;
import v3.c_2;

/**
 * Binder interface that sends a bundle and receives a bundle in reply.
 */
public interface RemoteBundleService extends IInterface {

    Bundle exchangeBundle(Bundle inBundle) throws RemoteException;

    abstract class Stub extends b_2 implements RemoteBundleService {

        public static final int protocolVersion = 0;

        public static class Proxy extends a_2 implements RemoteBundleService {

            public Proxy(IBinder target) { super(target); }

            @Override
            public final Bundle exchangeBundle(Bundle bundle) throws RemoteException {
                Parcel in = Parcel.obtain();
                in.writeInterfaceToken(c);
                int classInit = c_2.a;
                // The 1 marks a present bundle. The argument can't be null, because writeToParcel
                // is called on it.
                in.writeInt(1);
                bundle.writeToParcel(in, 0);
                Parcel out = Parcel.obtain();
                try {
                    // Flags 0 make this a blocking two-way call, so out is filled before transact
                    // returns.
                    b.transact(1, in, out, 0);
                    out.readException();
                } catch (RuntimeException e) {
                    out.recycle();
                    throw e;
                } finally {
                    in.recycle();
                }
                Bundle reply = (out.readInt() == 0) ?
                        null :
                        Bundle.CREATOR.createFromParcel(out);
                out.recycle();
                return reply;
            }
        }
    }
}
