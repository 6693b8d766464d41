/*
 * A dialog button listener that closes the dialog and then calls ChallengeActivity.reloadChallenge
 * for the stored activity. The dismissal happens before the reload starts.
 */
package app.challenge;

import api.DialogHelper;

import app.common.CustomDialog;

import com.valtedor.app.modules.challenge.ChallengeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeReloadListener implements DialogHelper.DialogListener {
    public final ChallengeActivity activity;

    public ChallengeReloadListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
        ChallengeActivity.reloadChallenge(this.activity);
    }
}
