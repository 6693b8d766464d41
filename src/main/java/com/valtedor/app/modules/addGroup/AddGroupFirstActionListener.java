/*
 * Dismisses the dialog and then calls callAddGroupApi on the activity captured at construction;
 * each instance is bound to one activity.
 */
package com.valtedor.app.modules.addGroup;

import api.DialogHelper;
import app.common.CustomDialog;

public final class AddGroupFirstActionListener implements DialogHelper.DialogListener {
    public final AddGroupActivity activity;

    public AddGroupFirstActionListener(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.activity.callAddGroupApi();
    }
}
