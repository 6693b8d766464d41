/*
 * Receives the ready map over Binder, turns the binder into a GoogleMapDelegate, and hands it to
 * the MapReadyAdapter's listener wrapped in a MapController.
 */
package app.map.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import binderbase.BaseStub;
import mapapi.MapController;
import mapapi.MapReadyAdapter;

public abstract class MapReadyCallbackStub extends BaseStub implements MapReadyCallback
{
	public MapReadyCallbackStub()
	{
		super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 2);
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags)
	{
		if(code == 1)
		{
			IBinder iBinder = in.readStrongBinder();
			GoogleMapDelegate googleMapDelegate;
			// A null binder produces a MapController around a null delegate rather than an error.
			if(iBinder == null)
			{
				googleMapDelegate = null;
			}
			else
			{
				// queryLocalInterface returns the object itself when the delegate lives in this
				// process; otherwise calls go through a new GoogleMapDelegateProxy.
				IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
				if(queryLocalInterface instanceof GoogleMapDelegate)
				{
					googleMapDelegate = (GoogleMapDelegate)queryLocalInterface;
				}
				else
				{
					googleMapDelegate = new GoogleMapDelegateProxy(iBinder);
				}
			}
			((MapReadyAdapter)this).listener.onMapReady(new MapController(googleMapDelegate));
			out.writeNoException();
			return true;
		}
		return false;
	}
}
