/*
 * Dialog button handler that closes the dialog and then finishes the ReportAbuseActivity it holds,
 * leaving the report screen.
 */
package com.valtedor.app.modules.reportAbuse;

import api.DialogHelper;

import app.common.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ReportAbuseFinishListener implements DialogHelper.DialogListener {

    public final ReportAbuseActivity activity;

    public ReportAbuseFinishListener(ReportAbuseActivity reportAbuseActivity) {
        this.activity = reportAbuseActivity;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "it");
        // Dismissing first closes the dialog before its activity is finished.
        customDialog.dismiss();
        this.activity.finish();
    }
}
