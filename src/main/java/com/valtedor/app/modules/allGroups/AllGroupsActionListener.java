/*
 * Closes the dialog first, then calls loadGroups on the AllGroupsActivity that was passed to the
 * constructor.
 */
package com.valtedor.app.modules.allGroups;

import api.DialogHelper;
import app.common.CustomDialog;

public final class AllGroupsActionListener implements DialogHelper.DialogListener {
    public final AllGroupsActivity activity;

    public AllGroupsActionListener(AllGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.activity.loadGroups();
    }
}
