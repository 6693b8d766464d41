/*
 * Dialog button handler whose click only closes the dialog, with no other effect.
 */
package com.valtedor.app.modules.reportAbuse;

import api.DialogHelper;

import app.common.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ReportAbuseDismissListener implements DialogHelper.DialogListener {

    /**
     * The handler holds no state, so this single instance can be shared by any dialog.
     */
    public static final ReportAbuseDismissListener INSTANCE = new ReportAbuseDismissListener();

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
    }
}
