/*
 * Dialog listener that closes the clicked dialog first and then calls callGroupApi on its
 * GroupActivity.
 */
package com.valtedor.app.modules.group;

import api.DialogHelper;
import app.common.CustomDialog;

public final class GroupDismissThenCallGroupApiAlt implements DialogHelper.DialogListener {

    public final GroupActivity activity;

    public GroupDismissThenCallGroupApiAlt(GroupActivity ctx) { activity = ctx; }

    @Override
    public final void onClick(CustomDialog dialog) {

        dialog.dismiss();

        activity.callGroupApi();
    }
}
