/*
 * Dismisses the dialog and then calls editGroupApi on the activity captured at construction; each
 * instance is bound to one activity.
 */
package com.valtedor.app.modules.addGroup;

import api.DialogHelper;
import app.common.CustomDialog;

public final class AddGroupSecondActionListener implements DialogHelper.DialogListener {
    public final AddGroupActivity activity;

    public AddGroupSecondActionListener(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.activity.editGroupApi();
    }
}
