/*
 * Dialog button handler whose click only closes the dialog and does nothing else.
 */
package com.valtedor.app.modules.notifications;

import api.DialogHelper;

import app.common.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsOkListener implements DialogHelper.DialogListener {

    /**
     * It has no fields, so this single shared instance can serve as the handler for any dialog.
     */
    public static final NotificationsOkListener INSTANCE = new NotificationsOkListener();

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
    }
}
