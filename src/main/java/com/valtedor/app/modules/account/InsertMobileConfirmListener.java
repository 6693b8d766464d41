/*
 * Confirm listener that closes the dialog and then calls checkMobileApi on the fragment. It passes
 * the mobile number captured when this listener was built, so the call uses that stored value.
 */
package com.valtedor.app.modules.account;

import api.DialogHelper;
import app.common.CustomDialog;

public final class InsertMobileConfirmListener implements DialogHelper.DialogListener {
    public final InsertMobileFragment fragment;
    public final String mobileNumber;

    public InsertMobileConfirmListener(InsertMobileFragment fragment, String mobileNumber) {
        this.fragment = fragment;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.fragment.checkMobileApi(this.mobileNumber);
    }
}
