/*
 * Declares the calls the app makes on a live map: clearing it, moving or animating the camera,
 * adding polylines and markers, reading the UI settings and camera position, and registering
 * listeners. MapReadyCallbackStub obtains an implementation, either a same-process object or a
 * GoogleMapDelegateProxy, and hands it on inside a MapController.
 */
package app.map.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.maps.model.CameraPosition;

import javax.annotation.Nullable;

import delegates.MarkerDelegate;
import delegates.PolylineDelegate;
import mapmodel.MarkerSpec;
import mapmodel.PolylineSpec;
import wrapping.WrappedObject;

public interface GoogleMapDelegate extends IInterface
{
    void clear();

    /**
     * Camera updates are opaque WrappedObject handles, such as the ones
     * CameraUpdateFactoryDelegate returns.
     */
    void moveCamera(@RecentlyNonNull WrappedObject cameraUpdate);

    void animateCamera(@RecentlyNonNull WrappedObject cameraUpdate);

    @RecentlyNonNull
    CameraPosition getCameraPosition() throws RemoteException;

    PolylineDelegate addPolyline(PolylineSpec options) throws RemoteException;

    @RecentlyNonNull
    UiSettingsDelegate getUiSettings() throws RemoteException;

    void setTrafficEnabled(boolean z);

    /**
     * The listener and callback setters are annotated to take null.
     */
    void setOnCameraIdleListener(@Nullable CameraIdleListener l);

    MarkerDelegate addMarker(MarkerSpec options) throws RemoteException;

    void setOnMarkerClickListener(@Nullable MarkerClickListener l);

    void setOnMapLoadedCallback(@Nullable MapLoadedCallback callback);

    void setOnCameraMoveStartedListener(@Nullable CameraMoveStartedListener l);

    void setOnMapClickListener(@Nullable MapClickListener l);
}
