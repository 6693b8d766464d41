/*
 * Shared singleton button callback that checks the clicked dialog is non-null and then dismisses
 * it, doing nothing else; FinishChallengeErrorDialogBuilder uses it as its cancel action.
 */
package app.challenge;

import api.DialogHelper;
import app.common.CustomDialog;
import kotlin.jvm.internal.Intrinsics;

public final class CancelDialogListener implements DialogHelper.DialogListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
    }
}
