/*
 * Dexter callback for the workout screen's location permission. A denial only shows a toast, and a
 * rationale request goes straight on to the system prompt. A grant turns on the map's my-location
 * layer when the map exists, then checks the gps and network providers. If either is on, tracking
 * starts at once through startLocationUpdates. If both are off, the Play services settings client
 * checks the activity's locationRequest, and WorkoutResultHandler may show the system dialog and
 * start updates once the user accepts.
 */
package workout;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(response, "response");
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // Nothing else happens on denial. Tracking does not start, and the request is not repeated
        // from this listener.
        ToastFactory.makeToast(applicationContext, "عدم دسترسی به GPS").show();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        Intrinsics.checkNotNullParameter(token, "token");
        // Continuing the token lets the system prompt appear directly, with no rationale shown to
        // the user first.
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
        Intrinsics.checkNotNullParameter(response, "response");
        GoogleMap map = activity.getMap();
        // When getMap returns null, the map is not ready yet. The my-location layer then stays
        // off, and nothing in this listener turns it on later.
        if (map != null) {
            map.setMyLocationEnabled(true);
        }

        LocationManager locationManager = activity.locationManager;
        // locationManager must be set by the activity before permission is granted. Reading it
        // unset throws UninitializedPropertyAccessException instead of returning null.
        if (locationManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationManager");
            throw null;
        }
        // The settings flow runs only when both providers are off. For example, with gps off and
        // network on, both checks fall through and startLocationUpdates runs directly.
        if (!locationManager.isProviderEnabled("gps")) {
            LocationManager locationManager2 = activity.locationManager;
            if (locationManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("locationManager");
                throw null;
            }
            if (!locationManager2.isProviderEnabled("network")) {
                WorkoutActivity workoutActivity = activity;
                Objects.requireNonNull(workoutActivity);
                ArrayList<LocationRequest> arrayList = new ArrayList<>();
                LocationRequest locationRequest = workoutActivity.locationRequest;
                // locationRequest, like locationManager, must already be set by the activity, or
                // this throws before the settings check is sent.
                if (locationRequest == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationRequest");
                    throw null;
                }
                arrayList.add(locationRequest);
                Context applicationContext = workoutActivity.getApplicationContext();
                Api<Api.ApiOptions.NoOptions> api = LocationServices.API;
                // setAlwaysShow(true) asks Play services to always offer the enable-location
                // dialog when the settings can be resolved.
                Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(applicationContext).checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).setAlwaysShow(true).build());
                WorkoutResultHandler workoutResultHandler = new WorkoutResultHandler(workoutActivity, 1);
                Task<LocationSettingsResponse> taskImpl = task;
                Objects.requireNonNull(taskImpl);
                // The handler runs on the main thread, where it may launch the resolution intent.
                // In that case updates start only from its onActivityResult on RESULT_OK.
                taskImpl.addOnCompleteListener(TaskExecutors.MAIN_THREAD, workoutResultHandler);
                // Returning here skips the direct startLocationUpdates call below, so tracking
                // never starts twice from one grant.
                return;
            }
        }

        activity.startLocationUpdates();
    }
}
