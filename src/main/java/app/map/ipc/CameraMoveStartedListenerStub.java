/*
 * Receives camera-move-started events over Binder and, for reason 1, turns off location following
 * on the NavigationActivity reached through the adapter's LocationSettingsHandler listener.
 */
package app.map.ipc;

import android.os.Parcel;

import com.valtedor.app.modules.navigation.NavigationActivity;

import binderbase.BaseStub;
import checks.NullChecks;
import mapapi.CameraMoveStartedAdapter;
import navigation.LocationSettingsHandler;

public abstract class CameraMoveStartedListenerStub extends BaseStub implements CameraMoveStartedListener
{
	public CameraMoveStartedListenerStub()
	{
		super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener", 2);
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int i)
	{
		if(code != 1)
		{
			return false;
		}
		int reason = parcel.readInt();
		// Both casts assume this stub is a CameraMoveStartedAdapter whose listener is a
		// LocationSettingsHandler; any other subclass fails here with a ClassCastException.
		NavigationActivity activity = ((LocationSettingsHandler)((CameraMoveStartedAdapter)this).listener).activity;
		int initialType = NavigationActivity.INITIAL_TYPE;
		NullChecks.checkParameterNotNull(activity, "this$0");
		// Every other reason leaves followLocation unchanged.
		if(reason == 1)
		{
			activity.followLocation = false;
		}
		parcel2.writeNoException();
		return true;
	}
}
