/*
 * Dialog button handler that closes the dialog and has no other effect.
 */
package com.valtedor.app.modules.followRequests;

import api.DialogHelper;
import app.common.CustomDialog;

public final class FollowRequestsDismissListener implements DialogHelper.DialogListener {
    /**
     * No fields are kept, so one shared instance is reused for all dialogs.
     */
    public static final FollowRequestsDismissListener INSTANCE = new FollowRequestsDismissListener();

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
    }
}
