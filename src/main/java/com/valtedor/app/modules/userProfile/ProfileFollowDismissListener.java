/*
 * Stateless handler that only dismisses its dialog. Having no fields, one shared INSTANCE serves
 * wherever it is passed.
 */
package com.valtedor.app.modules.userProfile;

import api.DialogHelper;

import app.common.CustomDialog;

public final class ProfileFollowDismissListener implements DialogHelper.DialogListener {
    public static final ProfileFollowDismissListener INSTANCE = new ProfileFollowDismissListener();

    @Override
    public final void onClick(CustomDialog dialog) {
        dialog.dismiss();
    }
}
