/*
 * Retry callback that dismisses the clicked dialog and then calls
 * ChallengeActivity.finishChallengeApi on the held activity; FinishChallengeErrorDialogBuilder
 * uses it.
 */
package app.challenge;

import com.valtedor.app.modules.challenge.ChallengeActivity;

import api.DialogHelper;
import app.common.CustomDialog;
import kotlin.jvm.internal.Intrinsics;

public final class OpenChallengeListener implements DialogHelper.DialogListener {
    public final ChallengeActivity activity;

    public OpenChallengeListener(ChallengeActivity activity2) {
        this.activity = activity2;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Dismissed before the new request, so a repeat failure can show a fresh error dialog.
        it.dismiss();
        ChallengeActivity.finishChallengeApi(this.activity);
    }
}
