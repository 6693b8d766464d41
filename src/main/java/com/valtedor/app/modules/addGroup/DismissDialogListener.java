/*
 * Stateless listener whose click only dismisses the dialog it receives; INSTANCE lets every caller
 * share one object.
 */
package com.valtedor.app.modules.addGroup;

import api.DialogHelper;
import app.common.CustomDialog;

public final class DismissDialogListener implements DialogHelper.DialogListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
    }
}
