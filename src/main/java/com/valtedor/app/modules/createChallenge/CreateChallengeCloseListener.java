/*
 * Dialog button action that only dismisses the dialog it belongs to. It has no state, so one
 * shared INSTANCE serves every caller.
 */
package com.valtedor.app.modules.createChallenge;

import api.DialogHelper;

import app.common.CustomDialog;

public final class CreateChallengeCloseListener implements DialogHelper.DialogListener {
    public static final CreateChallengeCloseListener INSTANCE = new CreateChallengeCloseListener();

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
    }
}
