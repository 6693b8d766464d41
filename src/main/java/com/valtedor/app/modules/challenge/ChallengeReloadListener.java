/*
 * Dialog button action that closes the dialog and then has the challenge screen run
 * reloadChallenge to load its challenge again.
 */
package com.valtedor.app.modules.challenge;

import api.DialogHelper;

import app.common.CustomDialog;

public final class ChallengeReloadListener implements DialogHelper.DialogListener {
    public final ChallengeActivity activity;

    public ChallengeReloadListener(ChallengeActivity challengeActivity) {
        this.activity = challengeActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // This runs only after the dialog has been dismissed.
        this.activity.reloadChallenge();
    }
}
