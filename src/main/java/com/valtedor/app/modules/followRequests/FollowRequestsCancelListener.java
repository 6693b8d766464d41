/*
 * Dialog button handler that only dismisses the clicked dialog.
 */
package com.valtedor.app.modules.followRequests;

import api.DialogHelper;
import app.common.CustomDialog;

public final class FollowRequestsCancelListener implements DialogHelper.DialogListener {
    /**
     * Stateless, so this single shared instance can serve every dialog.
     */
    public static final FollowRequestsCancelListener INSTANCE = new FollowRequestsCancelListener();

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
    }
}
