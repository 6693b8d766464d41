package app.challenge;

import api.DialogHelper;

import app.common.CustomDialog;

import com.valtedor.app.modules.challenge.ChallengeActivity;

public final class ChallengeReloadListener implements DialogHelper.DialogListener {
    public final ChallengeActivity activity;

    public ChallengeReloadListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        w.d_2.h(customDialog, "it");
        customDialog.dismiss();
        ChallengeActivity.reloadChallenge(this.activity);
    }
}
