package app.group.challenges;

import api.DialogHelper;

import app.common.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog button handler: dismisses the dialog, then calls finish() on the fragment's requireActivity() result
 * instead of reloading.
 */
public final class DismissAndFinishListener implements DialogHelper.DialogListener {

    public final ChallengesFragment fragment;

    public DismissAndFinishListener(ChallengesFragment challengesFragment) {
        this.fragment = challengesFragment;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
        this.fragment.requireActivity().finish();
    }
}
