package app.torvelix;

import api.DialogHelper;
import app.common.CustomDialog;

/**
 * Dismisses the dialog and closes the challenge direction dialog.
 */
public final class CancelDismissListener implements DialogHelper.DialogListener {

    public final TorveLixDialog owner;

    public CancelDismissListener(TorveLixDialog torveLixDialog) {
        this.owner = torveLixDialog;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
        // This prompt is dismissed first, then the owner dialog is closed.
        this.owner.dismiss();
    }
}
