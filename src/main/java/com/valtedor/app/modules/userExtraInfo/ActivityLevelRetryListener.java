/*
 * Dialog button handler that dismisses the dialog it was clicked in and then calls callInitApi on
 * the ActivityLevelFragment given to its constructor.
 */
package com.valtedor.app.modules.userExtraInfo;

import app.common.CustomDialog;

import api.DialogHelper;

public final class ActivityLevelRetryListener implements DialogHelper.DialogListener {
    public final ActivityLevelFragment fragment;

    public ActivityLevelRetryListener(ActivityLevelFragment activityLevelFragment) {
        this.fragment = activityLevelFragment;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        // The dialog is closed first, so it is already gone when callInitApi runs.
        customDialog.dismiss();
        ActivityLevelFragment activityLevelFragment = this.fragment;
        int i = ActivityLevelFragment.DEFAULT_INDEX;
        activityLevelFragment.callInitApi();
    }
}
