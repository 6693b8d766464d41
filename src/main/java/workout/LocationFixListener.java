/*
 * Location callback for the workout screen. It turns the newest location of each result into a
 * LatLng and passes it to the activity's moveMap with true. The map therefore follows the user on
 * every update, not only the first.
 */
package workout;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.valtedor.app.modules.workout.WorkoutActivity;

/**
 * Moves the workout map to each new location.
 */
public final class LocationFixListener extends com.google.android.gms.location.LocationCallback {
    public final WorkoutActivity activity;

    public LocationFixListener(WorkoutActivity workoutActivity) {
        this.activity = workoutActivity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationResult, "locationResult");
        WorkoutActivity workoutActivity = this.activity;
        // getLastLocation returns the most recent location in the batch; older entries in the same
        // result are ignored.
        LatLng latLng = new LatLng(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude());
        int initialState = WorkoutActivity.INITIAL_STATE;
        workoutActivity.moveMap(latLng, true);
    }
}
