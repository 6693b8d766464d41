/*
 * Dialog button action that closes the dialog and then finishes the challenge-members screen it
 * holds, so confirming the dialog also leaves that screen.
 */
package com.valtedor.app.modules.challenge;

import api.DialogHelper;

import app.common.CustomDialog;

public final class ChallengeMembersFinishListener implements DialogHelper.DialogListener {
    /**
     * This is set once in the constructor and kept for the listener's lifetime, so it is never
     * null after a non-null argument.
     */
    public final ChallengeMembersActivity activity;

    public ChallengeMembersFinishListener(ChallengeMembersActivity challengeMembersActivity) {
        this.activity = challengeMembersActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        this.activity.finish();
    }
}
