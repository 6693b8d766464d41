/*
 * Dialog button action that closes the dialog and then calls the members screen's loadMembers, so
 * that screen fetches its member list again.
 */
package com.valtedor.app.modules.challenge;

import api.DialogHelper;

import app.common.CustomDialog;

public final class ChallengeMembersReloadListener implements DialogHelper.DialogListener {
    public final ChallengeMembersActivity activity;

    public ChallengeMembersReloadListener(ChallengeMembersActivity challengeMembersActivity) {
        this.activity = challengeMembersActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // This is called after dismiss, so the reload starts with the dialog already gone.
        this.activity.loadMembers();
    }
}
