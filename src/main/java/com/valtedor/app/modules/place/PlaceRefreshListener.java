/*
 * Dialog button handler that closes the dialog and then has PlaceActivity call loadPlace again,
 * reloading the place data.
 */
package com.valtedor.app.modules.place;

import api.DialogHelper;

import app.common.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceRefreshListener implements DialogHelper.DialogListener {

    public final PlaceActivity activity;

    public PlaceRefreshListener(PlaceActivity placeActivity) {
        this.activity = placeActivity;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog customDialog) {
        // A null dialog fails this check, so no reload starts.
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
        this.activity.loadPlace();
    }
}
