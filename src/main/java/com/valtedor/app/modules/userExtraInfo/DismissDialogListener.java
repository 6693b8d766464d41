/*
 * Stateless dialog button handler that only dismisses the clicked dialog. Its one shared INSTANCE
 * can serve any number of dialogs.
 */
package com.valtedor.app.modules.userExtraInfo;

import app.common.CustomDialog;

import api.DialogHelper;

public final class DismissDialogListener implements DialogHelper.DialogListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
    }
}
