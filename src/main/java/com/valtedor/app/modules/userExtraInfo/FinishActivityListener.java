/*
 * Dialog button handler that dismisses the dialog and then finishes the activity hosting the
 * ActivityLevelFragment it holds.
 */
package com.valtedor.app.modules.userExtraInfo;

import app.common.CustomDialog;

import api.DialogHelper;

public final class FinishActivityListener implements DialogHelper.DialogListener {
    public final ActivityLevelFragment fragment;

    public FinishActivityListener(ActivityLevelFragment activityLevelFragment) {
        this.fragment = activityLevelFragment;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the button is pressed.
        this.fragment.requireActivity().finish();
    }
}
