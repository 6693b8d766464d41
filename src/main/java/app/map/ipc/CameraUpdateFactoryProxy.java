/*
 * Implements CameraUpdateFactoryDelegate by turning each call into a Binder transaction. Arguments
 * are written in a fixed order, the call is sent with its own transaction code, and the reply's
 * strong binder is wrapped as a WrappedObject. Each method reads only that binder from its reply
 * and then recycles the reply parcel itself.
 */
package app.map.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import binderclient.BaseProxy;
import delegates.ParcelHelper;
import wrapping.WrappedObject;

public final class CameraUpdateFactoryProxy extends BaseProxy implements CameraUpdateFactoryDelegate
{
    public CameraUpdateFactoryProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 5);
    }

    @Override
    public final WrappedObject newCameraPosition(CameraPosition cameraPosition) throws RemoteException
    {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, cameraPosition);
        // Code 7 and the write order must match the remote interface; a mismatch would invoke a
        // different remote method or misread the arguments.
        var parcel2 = transactAndRead(7, parcel);
        var result = WrappedObject.BinderStub.asInterface(parcel2.readStrongBinder());
        // Recycling comes after the binder is read, because a parcel must not be read once it has
        // gone back to the pool.
        parcel2.recycle();
        return result;
    }

    @Override
    public final WrappedObject newLatLngBoundsWithSize(LatLngBounds latLngBounds, int i) throws RemoteException
    {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, latLngBounds);
        parcel.writeInt(i);
        var parcel2 = transactAndRead(10, parcel);
        var result = WrappedObject.BinderStub.asInterface(parcel2.readStrongBinder());
        parcel2.recycle();
        return result;
    }

    @Override
    public final WrappedObject newLatLngZoom(LatLng latLng, float f) throws RemoteException
    {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, latLng);
        // The zoom follows the LatLng, so newLatLngZoom(p, 15f) sends p and then 15.0 under code
        // 9.
        parcel.writeFloat(f);
        var parcel2 = transactAndRead(9, parcel);
        var result = WrappedObject.BinderStub.asInterface(parcel2.readStrongBinder());
        parcel2.recycle();
        return result;
    }
}
