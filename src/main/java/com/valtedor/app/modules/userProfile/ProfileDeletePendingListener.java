/*
 * Dialog button handler that first dismisses the dialog, then asks the user-profile activity to
 * run its delete-pending API call.
 */
package com.valtedor.app.modules.userProfile;

import api.DialogHelper;

import app.common.CustomDialog;

public final class ProfileDeletePendingListener implements DialogHelper.DialogListener {
    public final UserProfileActivity activity;

    public ProfileDeletePendingListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog dialog) {
        dialog.dismiss();
        this.activity.callDeletePendingApi();
    }
}
