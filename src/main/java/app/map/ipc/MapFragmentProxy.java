/*
 * Implements MapFragmentDelegate over Binder and turns each lifecycle call into a transaction with
 * its own code. Most calls go through transactOneway and read nothing back. onCreateView and
 * onSaveInstanceState instead read a reply: the first returns the remote view as a WrappedObject,
 * and the second copies saved state into the caller's bundle. getMapAsync passes the callback as a
 * binder, so the remote side can call into it later.
 */
package app.map.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import binderclient.BaseProxy;
import delegates.ParcelHelper;
import wrapping.WrappedObject;

public final class MapFragmentProxy extends BaseProxy implements MapFragmentDelegate
{
    public MapFragmentProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate", 5);
    }

    @Override
    public final void onInflate(WrappedObject context, GoogleMapOptions options, Bundle bundle)
    {
        Parcel parcel = obtainData();
        // The inflater handle goes as a binder, while the options and the bundle follow as
        // parcelables, in that order.
        ParcelHelper.writeBinder(parcel, context);
        ParcelHelper.writeParcelable(parcel, options);
        ParcelHelper.writeParcelable(parcel, bundle);
        transactOneway(2, parcel);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, bundle);
        transactOneway(3, parcel);
    }

    @Override
    public final WrappedObject onCreateView(WrappedObject context, WrappedObject context2, Bundle bundle) throws RemoteException
    {
        Parcel parcel = obtainData();
        ParcelHelper.writeBinder(parcel, context);
        ParcelHelper.writeBinder(parcel, context2);
        ParcelHelper.writeParcelable(parcel, bundle);
        var parcel2 = transactAndRead(4, parcel);
        // The reply holds a single strong binder, the remote view, which is wrapped for the
        // caller.
        var result = WrappedObject.BinderStub.asInterface(parcel2.readStrongBinder());
        parcel2.recycle();
        return result;
    }

    @Override
    public final void onResume()
    {
        // Lifecycle calls without arguments send an empty data parcel, so only the transaction
        // code tells them apart.
        transactOneway(5, obtainData());
    }

    @Override
    public final void getMapAsync(MapReadyCallback callback)
    {
        Parcel parcel = obtainData();
        // The callback travels as a binder object rather than as data, which lets the remote side
        // invoke it after this call returns.
        ParcelHelper.writeBinder(parcel, callback);
        transactOneway(12, parcel);
    }

    @Override
    public final void onDestroyView()
    {
        transactOneway(16, obtainData());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException
    {
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, bundle);
        Parcel reply = transactAndRead(10, parcel);
        // A nonzero int means a bundle follows, and it is read into the caller's bundle in place;
        // zero leaves the bundle untouched. A reply of 1 followed by saved keys therefore refills
        // bundle with those keys.
        if(reply.readInt() != 0)
        {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onDestroy()
    {
        transactOneway(15, obtainData());
    }

    @Override
    public final void onPause()
    {
        transactOneway(6, obtainData());
    }

    @Override
    public final void onLowMemory()
    {
        transactOneway(9, obtainData());
    }

    @Override
    public final void onStop()
    {
        transactOneway(8, obtainData());
    }

    @Override
    public final void onStart()
    {
        transactOneway(7, obtainData());
    }
}
