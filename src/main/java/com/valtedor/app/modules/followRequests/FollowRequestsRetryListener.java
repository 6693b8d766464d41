/*
 * Dialog button handler that closes the dialog and then has the follow-requests screen call its
 * follow-requests API again.
 */
package com.valtedor.app.modules.followRequests;

import api.DialogHelper;
import app.common.CustomDialog;

public final class FollowRequestsRetryListener implements DialogHelper.DialogListener {
    public final FollowRequestsActivity activity;

    public FollowRequestsRetryListener(FollowRequestsActivity followRequestsActivity) {
        this.activity = followRequestsActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // Called after dismiss, so the dialog is already closed when the new request starts.
        this.activity.callFollowRequestsApi();
    }
}
