/*
 * Dialog listener that dismisses the dialog and then finishes the GroupActivity it was given.
 */
package com.valtedor.app.modules.group;

import api.DialogHelper;
import app.common.CustomDialog;

public final class GroupDismissThenFinish implements DialogHelper.DialogListener {

    public final GroupActivity activity;

    public GroupDismissThenFinish(GroupActivity ctx) { activity = ctx; }

    @Override
    public final void onClick(CustomDialog dialog) {

        dialog.dismiss();

        activity.finish();
    }
}
