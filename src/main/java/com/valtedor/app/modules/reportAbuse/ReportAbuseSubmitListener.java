/*
 * Dialog button handler that closes the dialog and then has ReportAbuseActivity call submitReport
 * with the reason id chosen at construction.
 */
package com.valtedor.app.modules.reportAbuse;

import api.DialogHelper;

import app.common.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ReportAbuseSubmitListener implements DialogHelper.DialogListener {

    public final ReportAbuseActivity activity;
    /**
     * Fixed once, so the click submits the reason selected when the dialog was created.
     */
    public final int reasonId;

    public ReportAbuseSubmitListener(ReportAbuseActivity reportAbuseActivity, int reasonId) {
        this.activity = reportAbuseActivity;
        this.reasonId = reasonId;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
        this.activity.submitReport(this.reasonId);
    }
}
