/*
 * Declares the client side of the remote camera-update factory: each method sends its arguments to
 * the map service and returns the resulting update as an opaque WrappedObject handle, and
 * CameraUpdateFactoryProxy implements it over Binder.
 */
package app.map.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import wrapping.WrappedObject;

public interface CameraUpdateFactoryDelegate extends IInterface
{
    @RecentlyNonNull
    WrappedObject newCameraPosition(@RecentlyNonNull CameraPosition cameraPosition) throws RemoteException;

    @RecentlyNonNull
    WrappedObject newLatLngBoundsWithSize(@RecentlyNonNull LatLngBounds latLngBounds, int width) throws RemoteException;

    @RecentlyNonNull
    WrappedObject newLatLngZoom(@RecentlyNonNull LatLng latLng, float zoom) throws RemoteException;
}
