package com.valtedor.app.modules.createChallenge;

import api.DialogHelper;

import app.common.CustomDialog;

/**
 * Shared instance with no state; its action only closes the dialog.
 */
public final class CreateChallengeDismissListener implements DialogHelper.DialogListener {
    public static final CreateChallengeDismissListener INSTANCE = new CreateChallengeDismissListener();

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
    }
}
