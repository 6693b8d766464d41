/*
 * Dismisses the dialog and then finishes the owning AllGroupsActivity, so the screen is left
 * rather than only the dialog.
 */
package com.valtedor.app.modules.allGroups;

import api.DialogHelper;
import app.common.CustomDialog;

public final class AllGroupsCloseListener implements DialogHelper.DialogListener {
    public final AllGroupsActivity activity;

    public AllGroupsCloseListener(AllGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.activity.finish();
    }
}
