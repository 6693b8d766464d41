/*
 * Receives Binder calls on an object attached under the given descriptor and dispatches them by
 * transaction code. Codes above 16777215 go to Binder's own handling, and the rest must carry the
 * matching interface token. For codes 3, 4, 6, 7, 8 and 9, the parcel and the matching CREATOR are
 * passed to b_2.a and the reply gets a no-exception header. Code 8 also calls post on the object's
 * t_2 view with a new p4.l_2.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import app.signin.b_2;

import s4.t_2;

import y5.e_2;
import y5.j_2;
import y5.l_2;

public class CallbackBinder extends Binder implements IInterface {

    public CallbackBinder(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        // 16777215 is Binder's last user transaction code, so anything above it is a system code
        // that Binder itself may handle.
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws if the caller wrote a different interface token, so
            // mismatched calls never reach the switch.
            data.enforceInterface(getInterfaceDescriptor());
        }
        if (handled) return true;
        // This cast runs for every code not handled above, so the runtime object must be an e_2,
        // and for code 8 also a t_2. Otherwise a ClassCastException is thrown.
        e_2 callback = (e_2) this;
        switch (code) {
            case 3: {
                ConnectionResult result = b_2.a(data, ConnectionResult.CREATOR);
                y5.b_2 resolveResult = b_2.a(data, y5.b_2.CREATOR);
                break;
            }
            case 4:
            case 6: {
                Status status = b_2.a(data, Status.CREATOR);
                break;
            }
            case 7: {
                Status status = b_2.a(data, Status.CREATOR);
                GoogleSignInAccount signInAccount = b_2.a(data, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8: {
                l_2 proxy = b_2.a(data, l_2.CREATOR);
                t_2 client = (t_2) callback;
                client.b.post(new p4.l_2(client, proxy));
                break;
            }
            case 9: {
                j_2 response = b_2.a(data, j_2.CREATOR);
                break;
            }
            // Unknown codes return false with nothing written to reply.
            default:
                return false;
        }
        // Each recognized code ends here, so the caller's readException finds no error.
        reply.writeNoException();
        return true;
    }
}
