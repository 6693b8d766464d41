/*
 * Dialog button action that stores a string and a code. On click it closes the dialog, then calls
 * the create-challenge screen's uploadImage with those stored values.
 */
package com.valtedor.app.modules.createChallenge;

import api.DialogHelper;

import app.common.CustomDialog;

public final class CreateChallengeErrorListener implements DialogHelper.DialogListener {
    public final CreateChallengeActivity activity;
    public final String $DT;
    public final int $code;

    public CreateChallengeErrorListener(CreateChallengeActivity createChallengeActivity, String dt, int code) {
        this.activity = createChallengeActivity;
        this.$DT = dt;
        this.$code = code;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // This reuses the captured arguments, so each click repeats the call with identical
        // values.
        this.activity.uploadImage(this.$DT, this.$code);
    }
}
