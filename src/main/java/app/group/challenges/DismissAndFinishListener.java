package app.group.challenges;

import api.DialogHelper;

import app.common.CustomDialog;

import w.d_2;

/**
 * Dialog button handler: dismisses the dialog, then calls finish() on the fragment's I0() result
 * instead of reloading.
 */
public final class DismissAndFinishListener implements DialogHelper.DialogListener {

    public final ChallengesFragment fragment;

    public DismissAndFinishListener(ChallengesFragment challengesFragment) {
        this.fragment = challengesFragment;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog customDialog) {
        d_2.h(customDialog, "it");
        customDialog.dismiss();
        this.fragment.I0().finish();
    }
}
