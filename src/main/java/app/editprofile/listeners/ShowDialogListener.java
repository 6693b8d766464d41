package app.editprofile.listeners;

import com.valtedor.app.modules.editProfile.EditProfileActivity;

import api.DialogHelper;
import app.common.CustomDialog;

/** Retry button of the city-list error dialog: dismisses it and fetches the cities again. */
public final class ShowDialogListener implements DialogHelper.DialogListener {
    public final EditProfileActivity activity;
    public ShowDialogListener(EditProfileActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(CustomDialog it) {
        // The error dialog is closed first. Then the whole city fetch starts again through
        // getCitiesApi.
        it.dismiss();
        EditProfileActivity.getCitiesApi(activity);
    }
}
