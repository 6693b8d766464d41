/*
 * Closes the dialog and then finishes the owning AddGroupActivity, so this button leaves the
 * screen rather than only hiding the dialog.
 */
package com.valtedor.app.modules.addGroup;

import api.DialogHelper;
import app.common.CustomDialog;

public final class AddGroupCloseListener implements DialogHelper.DialogListener {
    public final AddGroupActivity activity;

    public AddGroupCloseListener(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.activity.finish();
    }
}
