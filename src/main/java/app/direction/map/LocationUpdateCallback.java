/*
 * Receives location updates for the map fragment and writes each newest fix into the fragment's
 * shared userLatLng field, which other fragment code reads. Only the first fix, detected by
 * userLatLng still being null, moves the camera and swaps the loading group for the content group.
 * Later fixes only refresh the stored position.
 */
package app.direction.map;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import databinding.FragmentMapDirectionBinding;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.location.LocationCallback;

/**
 * Stores each new user location; on the first one, moves the camera there and shows the content.
 */
public final class LocationUpdateCallback extends LocationCallback {

    public final MapDirectionFragment owner;

    public LocationUpdateCallback(MapDirectionFragment mapDirectionFragment) {
        this.owner = mapDirectionFragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        Intrinsics.checkNotNullParameter(locationResult, "locationResult");
        MapDirectionFragment mapDirectionFragment = this.owner;
        // The null test must run before the assignment below. Otherwise every update would look
        // like a later one, and the loading group would never be hidden.
        boolean firstFix = mapDirectionFragment.userLatLng == null;
        // getLastLocation gives the newest location in the result, so earlier locations in the
        // same batch are dropped.
        mapDirectionFragment.userLatLng = new LatLng(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude());
        if (firstFix) {
            MapDirectionFragment mapDirectionFragment2 = this.owner;
            LatLng latLng = mapDirectionFragment2.userLatLng;
            Intrinsics.checkNotNull(latLng);
            mapDirectionFragment2.moveCamera(latLng, false);
            FragmentMapDirectionBinding bottomBarBinding = this.owner.binding;
            // If binding is null when the first fix arrives, this check throws before either group
            // changes visibility.
            Intrinsics.checkNotNull(bottomBarBinding);
            ((Group) bottomBarBinding.grpGettingLocation).setVisibility(View.GONE);
            FragmentMapDirectionBinding bottomBarBinding2 = this.owner.binding;
            Intrinsics.checkNotNull(bottomBarBinding2);
            ((Group) bottomBarBinding2.grpContent).setVisibility(View.VISIBLE);
        }
    }
}
