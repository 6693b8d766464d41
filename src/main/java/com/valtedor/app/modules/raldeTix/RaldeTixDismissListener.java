/*
 * Dialog button handler whose click only closes the dialog and touches no activity.
 */
package com.valtedor.app.modules.raldeTix;

import api.DialogHelper;

import app.common.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class RaldeTixDismissListener implements DialogHelper.DialogListener {

    /**
     * With no fields to hold, this one shared instance can be reused as the handler for any
     * dialog.
     */
    public static final RaldeTixDismissListener INSTANCE = new RaldeTixDismissListener();

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
    }
}
