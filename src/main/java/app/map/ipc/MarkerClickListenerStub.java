/*
 * Forwards marker clicks to the MarkerClickAdapter's listener by wrapping the received marker
 * binder in a MapMarker, then sends the listener's boolean answer back to the caller.
 */
package app.map.ipc;

import android.os.Parcel;

import binderbase.BaseStub;
import delegates.MarkerDelegate;
import delegates.MarkerDelegateStub;
import delegates.ParcelHelper;
import mapapi.MarkerClickAdapter;
import mapmodel.MapMarker;

public abstract class MarkerClickListenerStub extends BaseStub implements MarkerClickListener
{
	public MarkerClickListenerStub()
	{
		super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 2);
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags)
	{
		if(code != 1)
		{
			return false;
		}
		MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(in.readStrongBinder());
		int handled = ((MarkerClickAdapter)this).listener.onMarkerClick(new MapMarker(markerDelegate)) ? 1 : 0;
		out.writeNoException();
		int flag = ParcelHelper.flag;
		// The answer is written after the no-exception header, 1 for true and 0 for false, which
		// is the order in which the caller reads the reply.
		out.writeInt(handled);
		return true;
	}
}
