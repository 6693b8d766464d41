package app.editprofile.listeners;

import api.DialogHelper;
import app.common.CustomDialog;

/** Retry button of the expertise-list error dialog: dismisses it and loads the list again. */
public final class DialogRetryListener implements DialogHelper.DialogListener {
    public final ExpertiseDialog presenter;

    public DialogRetryListener(ExpertiseDialog presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        // Closes the error dialog, then reloads the list. The expertise dialog stays open.
        presenter.loadExpertises();
    }
}
