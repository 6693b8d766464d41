/*
 * Dialog button handler that closes the dialog and then has NotificationsActivity call
 * acceptRequestApi with the request id and list position captured at construction.
 */
package com.valtedor.app.modules.notifications;

import api.DialogHelper;

import app.common.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsRetryWithIdsListener implements DialogHelper.DialogListener {

    public final NotificationsActivity activity;
    /**
     * Kept from construction, so the click accepts the request picked when the dialog was shown.
     */
    public final int requestId;
    public final int position;

    public NotificationsRetryWithIdsListener(NotificationsActivity notificationsActivity, int requestId, int position) {
        this.activity = notificationsActivity;
        this.requestId = requestId;
        this.position = position;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
        // For example, a listener built with (12, 0) calls acceptRequestApi(12, 0).
        this.activity.acceptRequestApi(this.requestId, this.position);
    }
}
