/*
 * Retry handler for the leave-group error dialog: on click it rejects a null dialog, dismisses it,
 * and only then asks the activity to send the leave request again.
 */
package app.group.handlers;

import com.valtedor.app.modules.group.GroupActivity;

import api.DialogHelper;
import kotlin.jvm.internal.Intrinsics;
import app.common.CustomDialog;

/** Closes the error dialog and sends the leave-group request again. */
public final class LeaveConfirmListener implements DialogHelper.DialogListener {
    public final GroupActivity activity;

    public LeaveConfirmListener(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
        this.activity.callLeaveGroupApi();
    }
}
