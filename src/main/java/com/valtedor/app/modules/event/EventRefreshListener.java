/*
 * Dialog button handler that closes the dialog and then asks the event screen to call getEventApi.
 */
package com.valtedor.app.modules.event;

import api.DialogHelper;
import app.common.CustomDialog;

public final class EventRefreshListener implements DialogHelper.DialogListener {
    public final EventActivity activity;

    public EventRefreshListener(EventActivity eventActivity) {
        this.activity = eventActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // Runs only after the dismiss, so the dialog is already closed.
        this.activity.getEventApi();
    }
}
