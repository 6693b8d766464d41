/*
 * Retry action for the search error dialog: a click dismisses the dialog and calls searchLocation
 * again with the stored query, so the retried search uses exactly the text that failed.
 */
package geocoding;

import com.valtedor.app.modules.locationPicker.LocationPickerActivity;

import api.DialogHelper;
import app.common.CustomDialog;
import kotlin.jvm.internal.Intrinsics;

public final class SearchRetryAction implements DialogHelper.DialogListener {
    public final LocationPickerActivity activity;
    public final String query;

    public SearchRetryAction(LocationPickerActivity locationPickerActivity, String str) {
        this.activity = locationPickerActivity;
        this.query = str;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
        this.activity.searchLocation(this.query);
    }
}
