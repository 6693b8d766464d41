package app.editprofile.listeners;

import api.DialogHelper;
import app.common.CustomDialog;

/** Cancel button of the expertise-list error dialog: dismisses it and the expertise dialog. */
public final class DialogDismissListener implements DialogHelper.DialogListener {
    public final ExpertiseDialog presenter;

    public DialogDismissListener(ExpertiseDialog presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        // Closes the error dialog, then the expertise dialog it belongs to.
        presenter.dismiss();
    }
}
