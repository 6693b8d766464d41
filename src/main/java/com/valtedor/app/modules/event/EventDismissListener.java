/*
 * Dialog button handler that just closes the clicked dialog.
 */
package com.valtedor.app.modules.event;

import api.DialogHelper;
import app.common.CustomDialog;

public final class EventDismissListener implements DialogHelper.DialogListener {
    /**
     * No fields, so one shared instance serves every dialog.
     */
    public static final EventDismissListener INSTANCE = new EventDismissListener();

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
    }
}
