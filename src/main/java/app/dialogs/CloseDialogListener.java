/*
 * Dismisses the dialog it is attached to on click, through one shared stateless instance.
 */
package app.dialogs;

import api.DialogHelper;
import app.common.CustomDialog;

public final class CloseDialogListener implements DialogHelper.DialogListener {
    /**
     * Holds no state, so a single instance serves every dialog.
     */
    public static final CloseDialogListener INSTANCE = new CloseDialogListener();

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
    }
}
