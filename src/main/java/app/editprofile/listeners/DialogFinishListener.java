/*
 * Cancel action of the city-list error dialog, attached by CitiesErrorDialogBuilder. It closes the
 * dialog first and then ends the edit-profile activity.
 */
package app.editprofile.listeners;

import com.valtedor.app.modules.editProfile.EditProfileActivity;

import api.DialogHelper;
import app.common.CustomDialog;

/** Dialog listener that dismisses the dialog and finishes the activity. */
public final class DialogFinishListener implements DialogHelper.DialogListener {
    public final EditProfileActivity activity;
    public DialogFinishListener(EditProfileActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        activity.finish();
    }
}
