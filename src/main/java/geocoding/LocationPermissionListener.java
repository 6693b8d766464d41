/*
 * Listener for the location permission request on the picker. A denial only shows a toast. A grant
 * turns on the map's my-location layer and then checks the providers. If GPS or network is on,
 * location updates start at once. If both are off, it asks the settings client to check the
 * activity's LocationRequest and hands the result to LocationSettingsHandler, which starts updates
 * only once the user turns location on. The rationale callback continues the request right away,
 * so no explanation is shown first.
 */
package geocoding;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;
import com.valtedor.app.modules.locationPicker.LocationPickerActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.common.ToastFactory;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

public final class LocationPermissionListener implements PermissionListener {
    public final LocationPickerActivity activity;

    public LocationPermissionListener(LocationPickerActivity locationPickerActivity) {
        this.activity = locationPickerActivity;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        Intrinsics.checkNotNullParameter(permissionDeniedResponse, "response");
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // On denial nothing else happens: the picker stays open and location updates are not
        // started.
        ToastFactory.makeToast(applicationContext, "عدم دسترسی به GPS").show();
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        Intrinsics.checkNotNullParameter(permissionGrantedResponse, "response");
        GoogleMap map = this.activity.getGoogleMap();
        // getGoogleMap can return null. In that case the my-location layer is left off, but the
        // provider check below still runs.
        if (map != null) {
           map.setMyLocationEnabled(true);
        }
        LocationManager locationManager = this.activity.locationManager;
        // locationManager is a lateinit property. Reading it before the activity sets it throws
        // UninitializedPropertyAccessException, so the throw null after that call is never
        // reached.
        if (locationManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationManager");
            throw null;
        }
        // Case table: GPS on → updates start; GPS off and network on → updates start; both off →
        // settings check.
        if (!locationManager.isProviderEnabled("gps")) {
            LocationManager networkLocationManager = this.activity.locationManager;
            if (networkLocationManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("locationManager");
                throw null;
            }
            if (!networkLocationManager.isProviderEnabled("network")) {
                // No provider is on: ask the user to turn on location in the system settings.
                LocationPickerActivity locationPickerActivity2 = this.activity;
                Objects.requireNonNull(locationPickerActivity2);
                ArrayList<LocationRequest> arrayList = new ArrayList<>();
                LocationRequest locationRequest = locationPickerActivity2.locationRequest;
                if (locationRequest == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationRequest");
                    throw null;
                }
                arrayList.add(locationRequest);
                Context applicationContext = locationPickerActivity2.getApplicationContext();
                // The settings request holds only the activity's single LocationRequest and has
                // setAlwaysShow(true).
                Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(applicationContext).checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).setAlwaysShow(true).build());
                // The completion listener runs on the main thread, because it may launch the
                // settings resolution through the activity's launcher.
                task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new LocationSettingsHandler(locationPickerActivity2, 0));
                // Returning here keeps updates from starting now. They start later from
                // LocationSettingsHandler.onActivityResult if the user accepts.
                return;
            }
        }
        this.activity.startLocationUpdates();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken token) {
        Intrinsics.checkNotNullParameter(permissionRequest, "permission");
        Intrinsics.checkNotNullParameter(token, "token");
        // Continuing at once lets the system permission prompt appear without any rationale UI.
        token.continuePermissionRequest();
    }
}
