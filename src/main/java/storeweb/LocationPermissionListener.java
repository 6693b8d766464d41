/*
 * Handles Dexter's answer to the store screen's location permission request. A grant first checks
 * the activity's LocationManager and stops if the GPS or the network provider is enabled. Only
 * when both are off does it ask the Play services settings client to check the activity's location
 * request. A failed check that can be resolved is turned into an IntentSenderRequest and started
 * through the activity's permission launcher. A denial does nothing, and a rationale prompt just
 * lets the request go on.
 */
package storeweb;

import android.content.IntentSender;
import android.location.LocationManager;

import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.TaskExecutors;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.valtedor.app.modules.store.StoreActivity;

/**
 * Dexter callbacks for the shop's location request. With the permission granted and location off,
 * the system dialog to turn it on is offered through the activity's launcher.
 */
public final class LocationPermissionListener implements PermissionListener {
    public final StoreActivity activity;

    public LocationPermissionListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // The activity's locationManager and locationRequest are read only when the grant arrives,
        // so both must already be set by then.
        LocationManager locationManager = this.activity.locationManager;
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return;
        }
        LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                .addLocationRequest(this.activity.locationRequest).setAlwaysShow(true).build();
        // The listener is attached to the settings task, so it runs whether the check succeeds or
        // fails; getResult below tells the two apart.
        LocationServices.getSettingsClient(this.activity).checkLocationSettings(request)
                .addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> {
                    try {
                        // This returns normally when the current settings already satisfy the
                        // request, and then no dialog is launched.
                        task.getResult(ApiException.class);
                    } catch (ApiException e) {
                        // Only a resolvable failure has a dialog to show; others are left alone.
                        if (e.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED && e instanceof ResolvableApiException) {
                            IntentSender sender = ((ResolvableApiException) e).getResolution().getIntentSender();
                            this.activity.getPermissionLauncher().launch(new IntentSenderRequest.Builder(sender).build());
                        }
                    }
                });
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continuing the token makes Dexter go on to the system prompt instead of ending at the
        // rationale.
        token.continuePermissionRequest();
    }
}
