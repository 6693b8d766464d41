/*
 * Closes the dialog first, then calls callEventsApi on the AllEventsActivity that was passed to
 * the constructor.
 */
package com.valtedor.app.modules.allEvents;

import api.DialogHelper;
import app.common.CustomDialog;

public final class AllEventsActionListener implements DialogHelper.DialogListener {
    public final AllEventsActivity activity;

    public AllEventsActionListener(AllEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.activity.callEventsApi();
    }
}
