/*
 * Function object passed to ErrorDialogs.apiDialog by LeaveGroupErrorAction; when invoked on the
 * dialog builder it binds the retry button to a new LeaveConfirmListener and the cancel button to
 * the shared DismissLeaveDialogListener.
 */
package app.group.handlers;

import com.valtedor.app.modules.group.GroupActivity;

import api.ApiDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Configures the error dialog of the leave-group request. */
public final class LeaveGroupApiDialog extends Lambda implements Function1 {
    public final GroupActivity activity;

    public LeaveGroupApiDialog(GroupActivity groupActivity) {
        super(1);
        this.activity = groupActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast without a check, so anything other than an ApiDialogBuilder fails
        // with ClassCastException before the null check runs.
        ApiDialogBuilder builder = (ApiDialogBuilder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$apiDialog");
        builder.onRetry(new LeaveConfirmListener(this.activity));
        builder.onCancel(DismissLeaveDialogListener.INSTANCE);
        return Unit.INSTANCE;
    }
}
