/*
 * Dialog button handler whose only effect is to dismiss the clicked dialog.
 */
package com.valtedor.app.modules.editProfile;

import api.DialogHelper;
import app.common.CustomDialog;

public final class EditProfileDismissListener implements DialogHelper.DialogListener {
    /**
     * Holds no state, so one shared instance is reused everywhere.
     */
    public static final EditProfileDismissListener INSTANCE = new EditProfileDismissListener();

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
    }
}
