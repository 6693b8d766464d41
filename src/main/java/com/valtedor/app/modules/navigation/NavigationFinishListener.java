/*
 * Dialog button handler that closes the dialog and then finishes the NavigationActivity captured
 * at construction, so the click leaves the navigation screen.
 */
package com.valtedor.app.modules.navigation;

import api.DialogHelper;

import app.common.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationFinishListener implements DialogHelper.DialogListener {

    public final NavigationActivity activity;

    public NavigationFinishListener(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "it");
        // The dialog is closed before the activity finishes.
        customDialog.dismiss();
        this.activity.finish();
    }
}
