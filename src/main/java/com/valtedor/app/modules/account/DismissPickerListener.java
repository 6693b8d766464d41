/*
 * Single shared instance whose onClick only closes the supplied dialog and touches no other state
 * at all.
 */
package com.valtedor.app.modules.account;

import api.DialogHelper;
import app.common.CustomDialog;

public final class DismissPickerListener implements DialogHelper.DialogListener {
    public static final DismissPickerListener INSTANCE = new DismissPickerListener();

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
    }
}
