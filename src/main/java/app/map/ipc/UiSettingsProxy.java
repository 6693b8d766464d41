/*
 * Implements UiSettingsDelegate over Binder. Every setter writes its flag as one int, 1 for true
 * and 0 for false, and sends it one-way with a code specific to that setting. No reply is read, so
 * the caller gets no confirmation that the setting took effect.
 */
package app.map.ipc;

import android.os.IBinder;
import android.os.Parcel;

import binderclient.BaseProxy;
import delegates.ParcelHelper;

public final class UiSettingsProxy extends BaseProxy implements UiSettingsDelegate
{
    @Override
    public final void setRotateGesturesEnabled(boolean z)
    {
        Parcel parcel = obtainData();
        int flag = ParcelHelper.flag;
        // The codes do not follow declaration order: rotate 1, scroll 2, compass 3, zoom gestures
        // 6, my-location button 7, zoom controls 8 and tilt 18, and each must match the remote
        // interface or a different setting changes.
        parcel.writeInt(z ? 1 : 0);
        transactOneway(1, parcel);
    }

    @Override
    public final void setMyLocationButtonEnabled(boolean z)
    {
        Parcel parcel = obtainData();
        int flag = ParcelHelper.flag;
        parcel.writeInt(z ? 1 : 0);
        transactOneway(7, parcel);
    }

    @Override
    public final void setCompassEnabled(boolean z)
    {
        Parcel parcel = obtainData();
        int flag = ParcelHelper.flag;
        parcel.writeInt(z ? 1 : 0);
        transactOneway(3, parcel);
    }

    @Override
    public final void setScrollGesturesEnabled(boolean z)
    {
        Parcel parcel = obtainData();
        int flag = ParcelHelper.flag;
        parcel.writeInt(z ? 1 : 0);
        transactOneway(2, parcel);
    }

    @Override
    public final void setTiltGesturesEnabled(boolean z)
    {
        Parcel parcel = obtainData();
        int flag = ParcelHelper.flag;
        parcel.writeInt(z ? 1 : 0);
        transactOneway(18, parcel);
    }

    @Override
    public final void setZoomControlsEnabled(boolean z)
    {
        Parcel parcel = obtainData();
        int flag = ParcelHelper.flag;
        parcel.writeInt(z ? 1 : 0);
        transactOneway(8, parcel);
    }

    @Override
    public final void setZoomGesturesEnabled(boolean z)
    {
        Parcel parcel = obtainData();
        int flag = ParcelHelper.flag;
        parcel.writeInt(z ? 1 : 0);
        transactOneway(6, parcel);
    }

    /**
     * The descriptor string names the remote interface that the binder must serve.
     */
    public UiSettingsProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 5);
    }
}
