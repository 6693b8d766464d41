package workout;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.valtedor.app.modules.workout.WorkoutActivity;

/**
 * Moves the workout map to each new location.
 */
public final class LocationFixListener extends q5.b_2 {
    public final WorkoutActivity activity;

    public LocationFixListener(WorkoutActivity workoutActivity) {
        this.activity = workoutActivity;
    }

    @Override // q5.b_2
    public void a(LocationResult locationResult) {
        w.d_2.h(locationResult, "locationResult");
        WorkoutActivity workoutActivity = this.activity;
        LatLng latLng = new LatLng(locationResult.K().getLatitude(), locationResult.K().getLongitude());
        int initialState = WorkoutActivity.INITIAL_STATE;
        // Every fix moves the map, with true as the second argument. No position is stored, and
        // the first fix is not treated differently.
        workoutActivity.moveMap(latLng, true);
    }
}
