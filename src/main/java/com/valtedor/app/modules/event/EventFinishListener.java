/*
 * Dialog button handler that closes the dialog and then finishes the event screen.
 */
package com.valtedor.app.modules.event;

import api.DialogHelper;
import app.common.CustomDialog;

public final class EventFinishListener implements DialogHelper.DialogListener {
    public final EventActivity activity;

    public EventFinishListener(EventActivity eventActivity) {
        this.activity = eventActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // Dismissing before finish closes the dialog before its screen goes away.
        this.activity.finish();
    }
}
