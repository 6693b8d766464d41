/*
 * Stateless listener; its click handler only dismisses the dialog it receives, so callers can
 * reuse INSTANCE.
 */
package com.valtedor.app.modules.account;

import api.DialogHelper;
import app.common.CustomDialog;

public final class DismissPromptListener implements DialogHelper.DialogListener {
    public static final DismissPromptListener INSTANCE = new DismissPromptListener();

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
    }
}
