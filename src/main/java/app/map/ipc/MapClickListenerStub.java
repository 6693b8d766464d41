/*
 * Unpacks a map-click event from Binder and passes the tapped LatLng to the listener of the
 * MapClickAdapter subclass.
 */
package app.map.ipc;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import binderbase.BaseStub;
import delegates.ParcelHelper;
import mapapi.MapClickAdapter;

public abstract class MapClickListenerStub extends BaseStub implements MapClickListener
{
	public MapClickListenerStub()
	{
		super("com.google.android.gms.maps.internal.IOnMapClickListener", 2);
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags)
	{
		if(code == 1)
		{
			// ParcelHelper.readParcelable rebuilds the LatLng through its CREATOR before the
			// listener receives it.
			var latLng = ParcelHelper.readParcelable(in, LatLng.CREATOR);
			((MapClickAdapter)this).listener.onMapClick(latLng);
			out.writeNoException();
			return true;
		}
		return false;
	}
}
