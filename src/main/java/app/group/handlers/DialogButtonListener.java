/*
 * Shared button handler for the group confirmation dialogs; the action code given at construction
 * selects what it does. Code 0 asks the activity to leave the group. Any other code, such as the 1
 * used by DeleteGroupDialogBuilder, deletes it. Both branches reject a null activity or dialog
 * before acting.
 */
package app.group.handlers;

import com.valtedor.app.modules.group.GroupActivity;

import kotlin.jvm.internal.Intrinsics;
import api.DialogHelper;
import app.common.CustomDialog;

/** Dialog button: 0 sends the leave-group request, any other value the delete-group request. */
public final class DialogButtonListener implements DialogHelper.DialogListener {
    public final int action;
    public final GroupActivity activity;

    public DialogButtonListener(GroupActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        switch (this.action) {
            case 0: {
                GroupActivity groupActivity = this.activity;
                Intrinsics.checkNotNullParameter(groupActivity, "this$0");
                Intrinsics.checkNotNullParameter(customDialog, "it");
                // In this branch the request is started before the dialog is dismissed, while the
                // delete branch dismisses first.
                groupActivity.callLeaveGroupApi();
                customDialog.dismiss();
                return;
            }
            default: {
                GroupActivity groupActivity = this.activity;
                Intrinsics.checkNotNullParameter(groupActivity, "this$0");
                Intrinsics.checkNotNullParameter(customDialog, "it");
                customDialog.dismiss();
                groupActivity.callDeleteGroupApi();
                return;
            }
        }
    }
}
