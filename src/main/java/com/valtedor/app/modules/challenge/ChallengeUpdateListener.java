package com.valtedor.app.modules.challenge;

import api.DialogHelper;

import app.common.CustomDialog;

/**
 * Dialog button action that closes the dialog, then joins the owning challenge screen's challenge again.
 */
public final class ChallengeUpdateListener implements DialogHelper.DialogListener {
    public final ChallengeActivity activity;

    public ChallengeUpdateListener(ChallengeActivity challengeActivity) {
        this.activity = challengeActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        this.activity.joinChallenge();
    }
}
