/*
 * Declares the on-off switches for map gestures and controls; UiSettingsProxy sends each one to
 * the remote UI settings object.
 */
package app.map.ipc;

import android.os.IInterface;

public interface UiSettingsDelegate extends IInterface
{
    void setScrollGesturesEnabled(boolean z);

    void setTiltGesturesEnabled(boolean z);

    void setCompassEnabled(boolean z);

    void setMyLocationButtonEnabled(boolean z);

    void setRotateGesturesEnabled(boolean z);

    void setZoomControlsEnabled(boolean z);

    void setZoomGesturesEnabled(boolean z);
}
