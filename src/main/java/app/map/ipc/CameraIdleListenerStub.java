/*
 * Receives the map's camera-idle event over Binder and forwards it to the listener held by the
 * CameraIdleAdapter subclass, then replies with an empty success parcel.
 */
package app.map.ipc;

import android.os.Parcel;

import binderbase.BaseStub;
import mapapi.CameraIdleAdapter;

public abstract class CameraIdleListenerStub extends BaseStub implements CameraIdleListener
{
	public CameraIdleListenerStub()
	{
		super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 2);
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int i)
	{
		// Transaction code 1 is the only one handled; any other code returns false and writes
		// nothing to the reply.
		if(code != 1)
		{
			return false;
		}
		((CameraIdleAdapter)this).listener.onCameraIdle();
		parcel2.writeNoException();
		return true;
	}
}
