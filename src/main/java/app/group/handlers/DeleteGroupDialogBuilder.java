/*
 * Function object that fills in the confirmation dialog GroupPopupClickListener builds through
 * ErrorDialogs.dialog. It makes the dialog cancelable, sets its fixed title and message strings,
 * and attaches one handler to each of the two buttons.
 */
package app.group.handlers;

import com.valtedor.app.modules.group.GroupActivity;

import kotlin.Unit;
import app.challenge.ChoiceDismissListener;
import kotlin.jvm.internal.Intrinsics;
import app.common.DialogConfig;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Configures the confirmation dialog shown before deleting the group. */
public final class DeleteGroupDialogBuilder extends Lambda implements Function1 {
    public final GroupActivity activity;

    public DeleteGroupDialogBuilder(GroupActivity groupActivity) {
        super(1);
        this.activity = groupActivity;
    }

    @Override
    public Object invoke(Object obj) {
        DialogConfig config = (DialogConfig) obj;
        Intrinsics.checkNotNullParameter(config, "$this$dialog");
        config.cancelable = true;
        config.title = "حذف گروه";
        config.message = "آیا از حذف گروه خود مطمئن هستید؟";
        GroupActivity groupActivity = this.activity;
        // The negative button is the one that starts the deletion: action code 1 selects the
        // delete branch of DialogButtonListener, which dismisses this dialog and calls
        // callDeleteGroupApi.
        config.setNegativeButton("بله", new DialogButtonListener(groupActivity, 1));
        // The positive button uses ChoiceDismissListener.TYPE_4 rather than a listener from this
        // package.
        config.setPositiveButton("خیر", ChoiceDismissListener.TYPE_4);
        return Unit.INSTANCE;
    }
}
