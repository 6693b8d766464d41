/*
 * Only closes the supplied dialog on click; it keeps no state, so the single INSTANCE can serve
 * all callers.
 */
package com.valtedor.app.modules.barcode_scanner;

import api.DialogHelper;
import app.common.CustomDialog;

public final class DismissPromptListener implements DialogHelper.DialogListener {
    public static final DismissPromptListener INSTANCE = new DismissPromptListener();

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
    }
}
