/*
 * Dialog button handler that dismisses the dialog and then has the user-profile activity run
 * loadProfile() again.
 */
package com.valtedor.app.modules.userProfile;

import api.DialogHelper;

import app.common.CustomDialog;

public final class ProfileReloadListener implements DialogHelper.DialogListener {
    public final UserProfileActivity activity;

    public ProfileReloadListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog dialog) {
        dialog.dismiss();
        this.activity.loadProfile();
    }
}
