/*
 * Keeps the user's position marker on the navigation map in step with each location update. Every
 * result is stored on the activity as its last location. An existing marker is moved and rotated
 * to the new bearing; otherwise, once the map is available, a flat marker is created and stored as
 * the activity's overlay. If the activity is following the location, the camera is moved
 * afterwards.
 */
package navigation;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.valtedor.app.R;
import com.valtedor.app.modules.navigation.NavigationActivity;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class LocationUpdateCallback extends LocationCallback {
    public final NavigationActivity activity;

    public LocationUpdateCallback(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // The stored location is read back below, so later steps use the activity's copy rather
        // than the raw result.
        this.activity.setLastLocation(locationResult.getLastLocation());
        Location location = this.activity.getLastLocation();
        LatLng newLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        Marker mapOverlay = this.activity.getMapOverlay();
        if (mapOverlay != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // A RemoteException from the marker call is rethrown wrapped in RuntimeRemoteException, so it is
                // not swallowed.
                mapOverlay.setPosition(newLatLng);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            // Marker and location are re-read from the activity; rotation follows the fix's
            // bearing, which is 0 when the fix has no bearing.
            Marker mapOverlay2 = this.activity.getMapOverlay();
            Location location2 = this.activity.getLastLocation();
            float bearing = location2.getBearing();
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                mapOverlay2.setRotation(bearing);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else if (this.activity.getGoogleMap() != null) {
            NavigationActivity navigationActivity = this.activity;
            GoogleMap map = navigationActivity.getGoogleMap();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(newLatLng);
            Location location3 = navigationActivity.getLastLocation();
            markerOptions.rotation(location3.getBearing());
            // A flat marker lies against the map surface, so its rotation is measured from north
            // and turns with the map.
            markerOptions.flat(true);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_user_marker));
            navigationActivity.setMapOverlay(map.addMarker(markerOptions));
        }
        if (this.activity.getFollowLocation()) {
            this.activity.moveCameraToCurrentLocation();
        }
    }
}
