/*
 * Function object passed to ErrorDialogs.apiDialog by DeleteGroupErrorAction; when invoked on the
 * dialog builder it binds the retry button to a new DeleteConfirmListener and the cancel button to
 * the shared DismissDialogListener.
 */
package app.group.handlers;

import com.valtedor.app.modules.group.GroupActivity;

import api.ApiDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Configures the error dialog of the delete-group request. */
public final class DeleteGroupApiDialog extends Lambda implements Function1 {
    public final GroupActivity activity;

    public DeleteGroupApiDialog(GroupActivity groupActivity) {
        super(1);
        this.activity = groupActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast without a check, so anything other than an ApiDialogBuilder fails
        // with ClassCastException before the null check runs.
        ApiDialogBuilder builder = (ApiDialogBuilder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$apiDialog");
        builder.onRetry(new DeleteConfirmListener(this.activity));
        builder.onCancel(DismissDialogListener.INSTANCE);
        return Unit.INSTANCE;
    }
}
