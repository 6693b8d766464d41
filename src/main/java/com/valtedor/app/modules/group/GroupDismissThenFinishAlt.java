/*
 * Dialog listener that closes the dialog first and then finishes its stored GroupActivity.
 */
package com.valtedor.app.modules.group;

import api.DialogHelper;
import app.common.CustomDialog;

public final class GroupDismissThenFinishAlt implements DialogHelper.DialogListener {

    public final GroupActivity activity;

    public GroupDismissThenFinishAlt(GroupActivity ctx) { activity = ctx; }

    @Override
    public final void onClick(CustomDialog dialog) {

        dialog.dismiss();

        activity.finish();
    }
}
