/*
 * Dialog button handler that closes the dialog and then has NotificationsActivity call
 * callFollowRequestsApi again, reloading the follow requests.
 */
package com.valtedor.app.modules.notifications;

import api.DialogHelper;

import app.common.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsRefreshListener implements DialogHelper.DialogListener {
    public final NotificationsActivity activity;

    public NotificationsRefreshListener(NotificationsActivity notificationsActivity) {
        this.activity = notificationsActivity;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog customDialog) {
        // A null dialog fails this check, so no reload starts.
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
        this.activity.callFollowRequestsApi();
    }
}
