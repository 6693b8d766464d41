/*
 * Dialog button handler that closes the dialog and then passes a weight and three strings, all
 * captured at construction, to RaldeTixActivity.submitWeight.
 */
package com.valtedor.app.modules.raldeTix;

import api.DialogHelper;

import app.common.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class RaldeTixSubmitListener implements DialogHelper.DialogListener {

    public final RaldeTixActivity activity;
    /**
     * All four values are fixed when the listener is built, so edits made after the dialog opens
     * are not sent.
     */
    public final float weight;
    public final String firstText;
    public final String secondText;
    public final String thirdText;

    public RaldeTixSubmitListener(RaldeTixActivity raldeTixActivity, float weight, String firstText, String secondText, String thirdText) {
        this.activity = raldeTixActivity;
        this.weight = weight;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
        // The arguments keep the constructor's order, so the first string given is the first one
        // submitted.
        this.activity.submitWeight(this.weight, this.firstText, this.secondText, this.thirdText);
    }
}
