package app.challenge;

import api.DialogHelper;

import app.common.CustomDialog;

public final class DismissListener implements DialogHelper.DialogListener {

    /**
     * Stateless, so one shared instance serves every dialog.
     */
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(CustomDialog customDialog) {
        w.d_2.h(customDialog, "it");
        customDialog.dismiss();
    }
}
