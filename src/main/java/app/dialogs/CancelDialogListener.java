/*
 * Dismisses the dialog it is attached to on click, through one shared stateless instance.
 */
package app.dialogs;

import api.DialogHelper;
import app.common.CustomDialog;

public final class CancelDialogListener implements DialogHelper.DialogListener {
    /**
     * Holds no state, so a single instance serves every dialog.
     */
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
    }
}
