/*
 * Cancel action for the search error dialog: a click dismisses the dialog and then finishes the
 * picker activity, so giving up on a failed search leaves the screen entirely, as
 * LocationDismissAction does for lookups.
 */
package geocoding;

import com.valtedor.app.modules.locationPicker.LocationPickerActivity;

import api.DialogHelper;
import app.common.CustomDialog;
import kotlin.jvm.internal.Intrinsics;

public final class SearchDismissAction implements DialogHelper.DialogListener {
    public final LocationPickerActivity activity;

    public SearchDismissAction(LocationPickerActivity locationPickerActivity) {
        this.activity = locationPickerActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
        this.activity.finish();
    }
}
