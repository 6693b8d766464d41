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
        w.d_2.h(it, "it");
        it.dismiss();
        // This prompt is dismissed first, then the owner dialog is told to close, with both flags
        // false.
        this.owner.W0(false, false);
    }
}
