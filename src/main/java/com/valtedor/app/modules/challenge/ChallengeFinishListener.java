/*
 * Dialog button action that closes the dialog and then finishes the challenge screen it was given
 * when built.
 */
package com.valtedor.app.modules.challenge;

import api.DialogHelper;

import app.common.CustomDialog;

public final class ChallengeFinishListener implements DialogHelper.DialogListener {
    public final ChallengeActivity activity;

    public ChallengeFinishListener(ChallengeActivity challengeActivity) {
        this.activity = challengeActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // This runs after dismiss, so the dialog is already closed when the activity finishes.
        this.activity.finish();
    }
}
