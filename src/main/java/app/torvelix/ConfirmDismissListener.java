/*
 * Dialog button callback that closes the prompt and has the owning challenge dialog request its
 * challenge again through fetchChallenge. The owner dialog itself stays open.
 */
package app.torvelix;

import api.DialogHelper;
import app.common.CustomDialog;

/**
 * Dismisses the dialog and fetches the challenge again.
 */
public final class ConfirmDismissListener implements DialogHelper.DialogListener {

    public final TorveLixDialog owner;

    public ConfirmDismissListener(TorveLixDialog torveLixDialog) {
        this.owner = torveLixDialog;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
        TorveLixDialog torveLixDialog = this.owner;
        int defaultValue = TorveLixDialog.DEFAULT_VALUE;
        torveLixDialog.fetchChallenge();
    }
}
