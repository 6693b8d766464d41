package app.editprofile.listeners;

import api.DialogHelper;
import app.common.CustomDialog;

/** Dialog listener that only dismisses the dialog; the cancel button of the avatar-upload dialog. */
public final class NoOpDialogListener implements DialogHelper.DialogListener {
    /**
     * Holds no state, so one shared instance serves every dialog that uses it.
     */
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
    }
}
