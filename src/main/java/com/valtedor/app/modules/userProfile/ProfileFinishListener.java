/*
 * Dialog button handler that dismisses the dialog and then finishes the user-profile activity,
 * closing that screen.
 */
package com.valtedor.app.modules.userProfile;

import api.DialogHelper;

import app.common.CustomDialog;

public final class ProfileFinishListener implements DialogHelper.DialogListener {
    public final UserProfileActivity activity;

    public ProfileFinishListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog dialog) {
        dialog.dismiss();
        this.activity.finish();
    }
}
