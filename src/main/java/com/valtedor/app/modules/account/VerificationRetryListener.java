/*
 * On click, closes the given dialog and then calls resendCodeApi on the fragment. It holds no
 * state beyond that fragment reference.
 */
package com.valtedor.app.modules.account;

import api.DialogHelper;
import app.common.CustomDialog;

public final class VerificationRetryListener implements DialogHelper.DialogListener {
    public final VerificationFragment fragment;

    public VerificationRetryListener(VerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.fragment.resendCodeApi();
    }
}
