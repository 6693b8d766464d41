/*
 * Dialog button action that closes the dialog and then calls the create-challenge screen's
 * getServicesApi, so the screen requests its services again.
 */
package com.valtedor.app.modules.createChallenge;

import api.DialogHelper;

import app.common.CustomDialog;

public final class CreateChallengeRefreshListener implements DialogHelper.DialogListener {
    public final CreateChallengeActivity activity;

    public CreateChallengeRefreshListener(CreateChallengeActivity createChallengeActivity) {
        this.activity = createChallengeActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // This starts only after dismiss, so the dialog is gone before the request begins.
        this.activity.getServicesApi();
    }
}
