/*
 * Only dismisses the dialog it is handed on click; holds no state, so the one INSTANCE serves
 * everywhere.
 */
package com.valtedor.app.modules.account;

import api.DialogHelper;
import app.common.CustomDialog;

public final class DismissSheetListener implements DialogHelper.DialogListener {
    public static final DismissSheetListener INSTANCE = new DismissSheetListener();

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
    }
}
