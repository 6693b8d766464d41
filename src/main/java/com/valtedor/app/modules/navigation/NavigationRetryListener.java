/*
 * Dialog button handler that closes the dialog and then has NavigationActivity call fetchEventApi
 * again, acting as a retry of that request.
 */
package com.valtedor.app.modules.navigation;

import api.DialogHelper;

import app.common.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationRetryListener implements DialogHelper.DialogListener {
    public final NavigationActivity activity;

    public NavigationRetryListener(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog customDialog) {
        // A null dialog fails this check, so no retry starts.
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
        this.activity.fetchEventApi();
    }
}
