/*
 * Closes the dialog first, then calls loadProvinces on the AddGroupActivity that was passed to the
 * constructor.
 */
package com.valtedor.app.modules.addGroup;

import api.DialogHelper;
import app.common.CustomDialog;

public final class AddGroupThirdActionListener implements DialogHelper.DialogListener {
    public final AddGroupActivity activity;

    public AddGroupThirdActionListener(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.activity.loadProvinces();
    }
}
