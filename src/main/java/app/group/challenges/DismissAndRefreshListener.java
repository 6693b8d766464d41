/*
 * Dialog button handler that closes the given dialog and then asks the owning ChallengesFragment
 * to load its challenges again, so the user stays on the same screen.
 */
package app.group.challenges;

import api.DialogHelper;

import app.common.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissAndRefreshListener implements DialogHelper.DialogListener {

    public final ChallengesFragment fragment;

    public DismissAndRefreshListener(ChallengesFragment challengesFragment) {
        this.fragment = challengesFragment;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "it");
        // Closing comes first, so the reload runs with the dialog already gone.
        customDialog.dismiss();
        ChallengesFragment challengesFragment = this.fragment;
        int i = ChallengesFragment.ZERO;
        challengesFragment.loadChallenges();
    }
}
