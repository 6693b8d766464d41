/*
 * Retry action for the location-name error dialog: a click dismisses the dialog, then asks the
 * picker activity to reverse-geocode the coordinates held in this object again.
 * LocationNameDialogAction attaches it to the dialog's retry button.
 */
package geocoding;

import com.google.android.gms.maps.model.LatLng;
import com.valtedor.app.modules.locationPicker.LocationPickerActivity;

import api.DialogHelper;
import app.common.CustomDialog;
import kotlin.jvm.internal.Intrinsics;

public final class LocationConfirmAction implements DialogHelper.DialogListener {
    public final LocationPickerActivity activity;
    public final LatLng location;

    public LocationConfirmAction(LocationPickerActivity locationPickerActivity, LatLng latLng) {
        this.activity = locationPickerActivity;
        this.location = latLng;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "it");
        // The dialog is dismissed before the new lookup starts, so the old error is gone from the
        // screen while the request runs.
        customDialog.dismiss();
        this.activity.reverseGeocode(this.location);
    }
}
