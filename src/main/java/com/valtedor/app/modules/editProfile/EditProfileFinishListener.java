/*
 * Dialog button handler that closes the dialog and then finishes the edit-profile screen it holds.
 */
package com.valtedor.app.modules.editProfile;

import api.DialogHelper;
import app.common.CustomDialog;

public final class EditProfileFinishListener implements DialogHelper.DialogListener {
    public final EditProfileActivity activity;

    public EditProfileFinishListener(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        // Dismissing before finish closes the dialog before its screen goes away.
        customDialog.dismiss();
        this.activity.finish();
    }
}
