/*
 * Dialog button handler that closes the dialog and then makes the edit-profile screen submit the
 * profile.
 */
package com.valtedor.app.modules.editProfile;

import api.DialogHelper;
import app.common.CustomDialog;

public final class EditProfileSaveListener implements DialogHelper.DialogListener {
    public final EditProfileActivity activity;

    public EditProfileSaveListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // Runs after dismiss, so the dialog is gone before the submit starts.
        this.activity.submitProfile();
    }
}
