package navigation;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.valtedor.app.R;
import com.valtedor.app.modules.navigation.NavigationActivity;

import t5.j_2;

public final class LocationUpdateCallback extends q5.b_2 {
    public final NavigationActivity activity;

    public LocationUpdateCallback(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    @Override
    public void a(LocationResult locationResult) {
        // The newest fix is stored on the activity first, and everything below reads it from
        // there.
        this.activity.lastLocation = locationResult.K();
        Location location = this.activity.lastLocation;
        LatLng newLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        t5.e_2 mapOverlay = this.activity.mapOverlay;
        // Once a marker exists, later fixes move and rotate it rather than adding another.
        if (mapOverlay != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // A RemoteException from the marker call is rethrown wrapped in t5.j_2, so it is
                // not swallowed.
                mapOverlay.a.U(newLatLng);
            } catch (RemoteException e) {
                throw new j_2(e);
            }
            t5.e_2 mapOverlay2 = this.activity.mapOverlay;
            Location location2 = this.activity.lastLocation;
            float bearing = location2.getBearing();
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                mapOverlay2.a.D0(bearing);
            } catch (RemoteException e) {
                throw new j_2(e);
            }
        } else if (this.activity.googleMap != null) {
            NavigationActivity navigationActivity = this.activity;
            r5.c_2 map = navigationActivity.googleMap;
            t5.f_2 markerOptions = new t5.f_2();
            markerOptions.K(newLatLng);
            Location location3 = navigationActivity.lastLocation;
            // The marker starts at the fix's bearing.
            markerOptions.w = location3.getBearing();
            markerOptions.v = true;
            markerOptions.q = t5.b_2.b(R.mipmap.ic_user_marker);
            navigationActivity.mapOverlay = map.a(markerOptions);
        }
        // The camera recenters only while following is on. The marker is updated either way.
        if (this.activity.followLocation) {
            this.activity.moveCameraToCurrentLocation();
        }
    }
}
