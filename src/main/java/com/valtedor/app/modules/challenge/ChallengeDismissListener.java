/*
 * Dialog button action that only closes the dialog it is attached to. It has no state, so the one
 * shared INSTANCE serves every use.
 */
package com.valtedor.app.modules.challenge;

import api.DialogHelper;

import app.common.CustomDialog;

public final class ChallengeDismissListener implements DialogHelper.DialogListener {
    public static final ChallengeDismissListener INSTANCE = new ChallengeDismissListener();

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
    }
}
