/*
 * Location callback for the picker. Each result overwrites the activity's current coordinates with
 * the last fix. The camera moves only for the first fix, which is detected by the current
 * coordinates being null before the update, so later fixes do not pull the map away from where the
 * user has moved it.
 */
package geocoding;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.valtedor.app.modules.locationPicker.LocationPickerActivity;

import com.google.android.gms.location.LocationCallback;
import kotlin.jvm.internal.Intrinsics;

public final class LocationUpdateCallback extends LocationCallback {
    public final LocationPickerActivity activity;

    public LocationUpdateCallback(LocationPickerActivity locationPickerActivity) {
        this.activity = locationPickerActivity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        Intrinsics.checkNotNullParameter(locationResult, "locationResult");
        // This must be read before setCurrentLatLng below, or it would always be false.
        boolean isFirst = this.activity.getCurrentLatLng() == null;
        this.activity.setCurrentLatLng(new LatLng(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude()));
        if (isFirst) {
            LocationPickerActivity locationPickerActivity = this.activity;
            LatLng latLng = this.activity.getCurrentLatLng();
            // The value was set two lines above, so this check only satisfies the nullable getter.
            Intrinsics.checkNotNull(latLng);
            locationPickerActivity.moveCamera(latLng, true);
        }
    }
}
