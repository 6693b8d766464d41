/*
 * Dialog button handler that closes the dialog and then has MyEventsActivity run callEventsApi
 * again, making the button a retry of the events request.
 */
package com.valtedor.app.modules.myEvents;

import api.DialogHelper;

import app.common.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class MyEventsRetryListener implements DialogHelper.DialogListener {

    public final MyEventsActivity activity;

    public MyEventsRetryListener(MyEventsActivity myEventsActivity) {
        this.activity = myEventsActivity;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog customDialog) {
        // A null dialog fails this check, so nothing is dismissed or retried.
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
        this.activity.callEventsApi();
    }
}
