/*
 * Dialog button handler that closes the dialog and then has the edit-profile screen fetch the
 * profile again.
 */
package com.valtedor.app.modules.editProfile;

import api.DialogHelper;
import app.common.CustomDialog;

public final class EditProfileResetListener implements DialogHelper.DialogListener {
    public final EditProfileActivity activity;

    public EditProfileResetListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // Called after dismiss, so the dialog is already closed when the fetch starts.
        this.activity.fetchProfile();
    }
}
