/*
 * Dialog listener that dismisses the dialog and then finishes the MyChallengesActivity passed to
 * it.
 */
package com.valtedor.app.modules.myChallenges;

import api.DialogHelper;

import app.common.CustomDialog;

public final class FinishDialogListener implements DialogHelper.DialogListener {

    public final MyChallengesActivity activity;

    public FinishDialogListener(MyChallengesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog dialog) {
        dialog.dismiss();
        // Dismissing first keeps the dialog from outliving its activity.
        activity.finish(); //finish challenges activity
    }
}
