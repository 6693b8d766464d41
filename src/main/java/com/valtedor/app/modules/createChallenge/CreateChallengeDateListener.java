/*
 * Dialog button action that carries a day, month and year chosen earlier. On click it closes the
 * dialog and passes those three values to the create-challenge screen's deleteImageApi.
 */
package com.valtedor.app.modules.createChallenge;

import api.DialogHelper;

import app.common.CustomDialog;

public final class CreateChallengeDateListener implements DialogHelper.DialogListener {
    public final CreateChallengeActivity activity;
    /**
     * These are fixed when the listener is built, so the click uses the values captured then, not
     * any picked later.
     */
    public final int $day;
    public final int $month;
    public final int $year;

    public CreateChallengeDateListener(CreateChallengeActivity createChallengeActivity, int day, int month, int year) {
        this.activity = createChallengeActivity;
        this.$day = day;
        this.$month = month;
        this.$year = year;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // The arguments are passed in day, month, year order, the same order the constructor takes
        // them.
        this.activity.deleteImageApi(this.$day, this.$month, this.$year);
    }
}
