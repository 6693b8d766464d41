/*
 * Dialog button handler that dismisses the dialog first, then asks the user-profile activity to
 * run its unfollow API call.
 */
package com.valtedor.app.modules.userProfile;

import api.DialogHelper;

import app.common.CustomDialog;

public final class ProfileUnfollowListener implements DialogHelper.DialogListener {
    public final UserProfileActivity activity;

    public ProfileUnfollowListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog dialog) {
        dialog.dismiss();
        this.activity.callUnfollowApi();
    }
}
