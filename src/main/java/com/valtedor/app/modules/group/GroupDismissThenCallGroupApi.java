/*
 * Dialog listener that dismisses the dialog and then has the held GroupActivity run callGroupApi.
 */
package com.valtedor.app.modules.group;

import api.DialogHelper;
import app.common.CustomDialog;

public final class GroupDismissThenCallGroupApi implements DialogHelper.DialogListener {

    public final GroupActivity activity;

    public GroupDismissThenCallGroupApi(GroupActivity ctx) { activity = ctx; }

    @Override
    public final void onClick(CustomDialog dialog) {

        dialog.dismiss();

        activity.callGroupApi();
    }
}
