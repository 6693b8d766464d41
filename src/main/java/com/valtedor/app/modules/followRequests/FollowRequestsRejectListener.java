/*
 * Dialog button handler that closes the dialog and then calls the follow-requests screen's
 * rejectRequestApi with two integers captured at construction.
 */
package com.valtedor.app.modules.followRequests;

import api.DialogHelper;
import app.common.CustomDialog;

public final class FollowRequestsRejectListener implements DialogHelper.DialogListener {
    public final FollowRequestsActivity activity;
    public final int firstValue;
    public final int secondValue;

    /**
     * The two ints are stored in order and handed to rejectRequestApi in that order, so callers
     * must match it.
     */
    public FollowRequestsRejectListener(FollowRequestsActivity followRequestsActivity, int i, int i2) {
        this.activity = followRequestsActivity;
        this.firstValue = i;
        this.secondValue = i2;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // Runs only after the dismiss, so the dialog is gone before the reject call.
        this.activity.rejectRequestApi(this.firstValue, this.secondValue);
    }
}
