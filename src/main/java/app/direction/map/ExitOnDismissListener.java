package app.direction.map;

import api.DialogHelper;
import app.common.CustomDialog;

/**
 * Dismisses the dialog and finishes the host activity.
 */
public final class ExitOnDismissListener implements DialogHelper.DialogListener {

    public final MapDirectionFragment owner;

    public ExitOnDismissListener(MapDirectionFragment mapDirectionFragment) {
        this.owner = mapDirectionFragment;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog it) {
        w.d_2.h(it, "it");
        it.dismiss();
        // The dialog is dismissed before the activity finishes, so it does not outlive the window
        // it belongs to.
        this.owner.I0().finish();
    }
}
