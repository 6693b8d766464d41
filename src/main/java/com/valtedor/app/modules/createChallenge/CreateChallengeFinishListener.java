/*
 * Dialog button action that closes the dialog and then finishes the create-challenge screen,
 * ending that screen when the button is pressed.
 */
package com.valtedor.app.modules.createChallenge;

import api.DialogHelper;

import app.common.CustomDialog;

public final class CreateChallengeFinishListener implements DialogHelper.DialogListener {
    public final CreateChallengeActivity activity;

    public CreateChallengeFinishListener(CreateChallengeActivity createChallengeActivity) {
        this.activity = createChallengeActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // This runs after dismiss, so the dialog is closed before its activity finishes.
        this.activity.finish();
    }
}
