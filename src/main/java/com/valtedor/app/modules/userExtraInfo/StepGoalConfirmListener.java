/*
 * Dialog confirmation handler that keeps a StepGoalFragment and a UserExtraInfo from its
 * construction. On click it dismisses the dialog and passes that same record to the fragment's
 * submitExtraInfo.
 */
package com.valtedor.app.modules.userExtraInfo;

import com.valtedor.app.model.UserExtraInfo;

import app.common.CustomDialog;

import api.DialogHelper;

public final class StepGoalConfirmListener implements DialogHelper.DialogListener {
    public final StepGoalFragment fragment;
    /**
     * The reference is fixed when the dialog is set up, so the click submits the object passed
     * then, without looking anything up at click time.
     */
    public final UserExtraInfo extraInfo;

    public StepGoalConfirmListener(StepGoalFragment stepGoalFragment, UserExtraInfo userExtraInfo) {
        this.fragment = stepGoalFragment;
        this.extraInfo = userExtraInfo;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        // Dismissing first means the dialog is already closed while submitExtraInfo runs.
        customDialog.dismiss();
        StepGoalFragment stepGoalFragment = this.fragment;
        UserExtraInfo userExtraInfo = this.extraInfo;
        int i = StepGoalFragment.INITIAL_VALUE;
        stepGoalFragment.submitExtraInfo(userExtraInfo);
    }
}
