package app.direction.map;

import androidx.constraintlayout.widget.Group;

import app.databinding.BottomBarBinding;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stores each new user location; on the first one, moves the camera there and shows the content.
 */
public final class LocationUpdateCallback extends q5.b_2 {

    public final MapDirectionFragment owner;

    public LocationUpdateCallback(MapDirectionFragment mapDirectionFragment) {
        this.owner = mapDirectionFragment;
    }

    @Override // q5.b_2
    public void a(LocationResult locationResult) {
        w.d_2.h(locationResult, "locationResult");
        MapDirectionFragment mapDirectionFragment = this.owner;
        // This must be read before the assignment below overwrites userLatLng. Otherwise it would
        // always be false and the camera would never move.
        boolean firstFix = mapDirectionFragment.userLatLng == null;
        mapDirectionFragment.userLatLng = new LatLng(locationResult.K().getLatitude(), locationResult.K().getLongitude());
        // The camera moves and loading ends only on the first fix. Later fixes only refresh
        // userLatLng.
        if (firstFix) {
            MapDirectionFragment mapDirectionFragment2 = this.owner;
            LatLng latLng = mapDirectionFragment2.userLatLng;
            w.d_2.d(latLng);
            mapDirectionFragment2.moveCamera(latLng, false);
            BottomBarBinding bottomBarBinding = this.owner.binding;
            w.d_2.d(bottomBarBinding);
            ((Group) bottomBarBinding.loadingGroup).setVisibility(8);
            BottomBarBinding bottomBarBinding2 = this.owner.binding;
            w.d_2.d(bottomBarBinding2);
            ((Group) bottomBarBinding2.contentGroup).setVisibility(0);
        }
    }
}
