/*
 * Stateless listener whose click only dismisses the dialog it is given; INSTANCE lets every caller
 * share one object.
 */
package com.valtedor.app.modules.account;

import api.DialogHelper;
import app.common.CustomDialog;

public final class DismissAlertListener implements DialogHelper.DialogListener {
    public static final DismissAlertListener INSTANCE = new DismissAlertListener();

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
    }
}
