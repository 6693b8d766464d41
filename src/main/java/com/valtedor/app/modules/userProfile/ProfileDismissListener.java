/*
 * Stateless dialog handler that only dismisses the dialog. With no fields, the single INSTANCE can
 * be shared.
 */
package com.valtedor.app.modules.userProfile;

import api.DialogHelper;

import app.common.CustomDialog;

public final class ProfileDismissListener implements DialogHelper.DialogListener {
    public static final ProfileDismissListener INSTANCE = new ProfileDismissListener();

    @Override
    public final void onClick(CustomDialog dialog) {
        dialog.dismiss();
    }
}
