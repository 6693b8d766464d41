/*
 * Dialog button handler that closes the dialog and then asks the event screen to call
 * joinEventApi.
 */
package com.valtedor.app.modules.event;

import api.DialogHelper;
import app.common.CustomDialog;

public final class EventReloadListener implements DialogHelper.DialogListener {
    public final EventActivity activity;

    public EventReloadListener(EventActivity eventActivity) {
        this.activity = eventActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // Called after dismiss, so the dialog is closed before the join call starts.
        this.activity.joinEventApi();
    }
}
