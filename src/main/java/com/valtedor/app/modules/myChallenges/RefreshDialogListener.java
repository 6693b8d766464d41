/*
 * Dialog listener that dismisses the dialog and then asks MyChallengesActivity to request its
 * challenges again.
 */
package com.valtedor.app.modules.myChallenges;

import api.DialogHelper;

import app.common.CustomDialog;

public final class RefreshDialogListener implements DialogHelper.DialogListener {

    public final MyChallengesActivity activity;

    public RefreshDialogListener(MyChallengesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog dialog) {
        dialog.dismiss();
        // The dialog is already closed when the reload starts.
        activity.callChallengesApi(); //reload challenges
    }
}
