/*
 * Dialog button handler that closes the dialog and then finishes the follow-requests screen.
 */
package com.valtedor.app.modules.followRequests;

import api.DialogHelper;
import app.common.CustomDialog;

public final class FollowRequestsFinishListener implements DialogHelper.DialogListener {
    public final FollowRequestsActivity activity;

    public FollowRequestsFinishListener(FollowRequestsActivity followRequestsActivity) {
        this.activity = followRequestsActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // Dismissing first closes the dialog before its screen is finished.
        this.activity.finish();
    }
}
