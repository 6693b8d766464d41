/*
 * Dialog button handler whose click only closes the dialog, with no effect on any activity.
 */
package com.valtedor.app.modules.notifications;

import api.DialogHelper;

import app.common.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsDismissListener implements DialogHelper.DialogListener {

    /**
     * The class holds no state, so this one shared instance can be reused for any dialog.
     */
    public static final NotificationsDismissListener INSTANCE = new NotificationsDismissListener();

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
    }
}
