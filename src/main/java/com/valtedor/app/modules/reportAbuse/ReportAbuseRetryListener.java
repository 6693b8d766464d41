/*
 * Dialog button handler that closes the dialog and then has ReportAbuseActivity call loadReasons
 * again, acting as a retry of loading the reasons.
 */
package com.valtedor.app.modules.reportAbuse;

import api.DialogHelper;

import app.common.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ReportAbuseRetryListener implements DialogHelper.DialogListener {
    public final ReportAbuseActivity activity;

    public ReportAbuseRetryListener(ReportAbuseActivity reportAbuseActivity) {
        this.activity = reportAbuseActivity;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog customDialog) {
        // A null dialog fails this check, so no reload starts.
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
        this.activity.loadReasons();
    }
}
