/*
 * Dialog button handler tied to one list position, fixed when it is built. On click it dismisses
 * the dialog and then asks the self-declaration activity to submit the workout at that stored
 * position.
 */
package com.valtedor.app.modules.selfDeclaration;

import api.DialogHelper;

import app.common.CustomDialog;

public final class SelfDeclarationConfirmListener implements DialogHelper.DialogListener {
    public final SelfDeclarationActivity activity;
    public final int position;

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog it) {
        it.dismiss();
        int initialValue = SelfDeclarationActivity.INITIAL_VALUE;
        this.activity.submitWorkout(this.position);
    }

    public SelfDeclarationConfirmListener(SelfDeclarationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
