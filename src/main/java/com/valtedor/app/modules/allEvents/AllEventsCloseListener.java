/*
 * Dismisses the dialog and then finishes the owning AllEventsActivity, so the screen is left
 * rather than only the dialog.
 */
package com.valtedor.app.modules.allEvents;

import api.DialogHelper;
import app.common.CustomDialog;

public final class AllEventsCloseListener implements DialogHelper.DialogListener {
    public final AllEventsActivity activity;

    public AllEventsCloseListener(AllEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.activity.finish();
    }
}
