/*
 * Dialog button handler that only dismisses the dialog; it keeps no fields, so one shared instance
 * can serve every caller.
 */
package com.valtedor.app.modules.selfDeclaration;

import api.DialogHelper;

import app.common.CustomDialog;

public final class SelfDeclarationDismissListener implements DialogHelper.DialogListener {
    public static final SelfDeclarationDismissListener instance = new SelfDeclarationDismissListener();

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog it) {
        it.dismiss();
    }
}
