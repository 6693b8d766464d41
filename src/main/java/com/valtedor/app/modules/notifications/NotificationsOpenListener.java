/*
 * Dialog button handler that closes the dialog and then passes the NotificationData captured at
 * construction to NotificationsActivity.callViewNotificationApi.
 */
package com.valtedor.app.modules.notifications;

import api.DialogHelper;

import app.common.CustomDialog;

import com.valtedor.app.model.NotificationData;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsOpenListener implements DialogHelper.DialogListener {

    public final NotificationsActivity activity;
    /**
     * The item is fixed when the listener is built, so the click acts on that notification even if
     * the list changes.
     */
    public final NotificationData notificationData;

    public NotificationsOpenListener(NotificationsActivity notificationsActivity, NotificationData notificationData) {
        this.activity = notificationsActivity;
        this.notificationData = notificationData;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
        // The same object given to the constructor is passed on here.
        this.activity.callViewNotificationApi(this.notificationData);
    }
}
