/*
 * Dismisses the dialog and then calls loginApi on the fragment with the int position stored at
 * construction. Dismissal runs before the call, so the dialog is already closing when loginApi
 * starts.
 */
package com.valtedor.app.modules.account;

import api.DialogHelper;
import app.common.CustomDialog;

public final class VerificationCodeConfirmListener implements DialogHelper.DialogListener {
    public final VerificationFragment fragment;
    public final int position;

    public VerificationCodeConfirmListener(VerificationFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.fragment.loginApi(this.position);
    }
}
