package workout;

import a6.i_2;
import a6.k_2;
import a6.u_2;

import android.content.Context;
import android.location.LocationManager;

import app.common.ToastFactory;

import com.google.android.gms.location.LocationRequest;
import com.valtedor.app.modules.workout.WorkoutActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Handles the user's response to the location permission request.
 * After permission is granted, this listener also verifies the device-level location
 * setting before starting location tracking.
 */
public final class LocationPermissionListener implements PermissionListener {
    public final WorkoutActivity activity;

    public LocationPermissionListener(WorkoutActivity workoutActivity) {
        this.activity = workoutActivity;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        w.d_2.h(response, "response");
        Context applicationContext = this.activity.getApplicationContext();
        w.d_2.f(applicationContext, "applicationContext");
        // On denial only a short toast is shown. Location updates never start.
        ToastFactory.makeToast(applicationContext, "عدم دسترسی به GPS").show();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        w.d_2.h(permission, "permission");
        w.d_2.h(token, "token");
        // The request goes on without showing any rationale to the user.
        token.continuePermissionRequest();
    }

    /**
     * Called after location permission is granted by the user. If a location provider is
     * already enabled, location updates can begin immediately. If not, the location settings
     * are checked and a resolution dialog may be shown.
     *
     * @param response the permission grant response
     */
    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        w.d_2.h(response, "response");
        r5.c_2 map = activity.map;
        // The map call is skipped while map is still null.
        if (map != null) {
            map.h(true);
        }

        LocationManager locationManager = activity.locationManager;
        // locationManager must be set before permission is granted. Otherwise this throws.
        if (locationManager == null) {
            w.d_2.o("locationManager");
            throw null;
        }
        // If either the GPS or the network provider is enabled, updates start right away. The
        // settings check runs only when both are disabled.
        if (!locationManager.isProviderEnabled("gps")) {
            LocationManager locationManager2 = activity.locationManager;
            if (locationManager2 == null) {
                w.d_2.o("locationManager");
                throw null;
            }
            if (!locationManager2.isProviderEnabled("network")) {
                WorkoutActivity workoutActivity = activity;
                Objects.requireNonNull(workoutActivity);
                ArrayList<LocationRequest> arrayList = new ArrayList<>();
                LocationRequest locationRequest = workoutActivity.locationRequest;
                if (locationRequest == null) {
                    w.d_2.o("locationRequest");
                    throw null;
                }
                // The settings check holds exactly one request, the activity's own
                // locationRequest, which must already be set.
                arrayList.add(locationRequest);
                Context applicationContext = workoutActivity.getApplicationContext();
                com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.c_2> api = q5.c_2.a;
                i_2<q5.e_2> task = new q5.h_2(applicationContext).c(new q5.d_2(arrayList, true, false, null));
                WorkoutResultHandler workoutResultHandler = new WorkoutResultHandler(workoutActivity, 1);
                u_2 taskImpl = (u_2) task;
                Objects.requireNonNull(taskImpl);
                // The task result goes to WorkoutResultHandler, which may show the system
                // resolution dialog.
                taskImpl.o(k_2.a, workoutResultHandler);
                // Returns so updates do not start before the settings are resolved.
                // WorkoutResultHandler starts them after a successful resolution.
                return;
            }
        }

        activity.startLocationUpdates();
    }
}
