/*
 * Stateless cancel handler used by DeleteGroupApiDialog: it rejects a null dialog and dismisses it
 * without sending any request, through one shared INSTANCE.
 */
package app.group.handlers;

import api.DialogHelper;
import kotlin.jvm.internal.Intrinsics;
import app.common.CustomDialog;

public final class DismissDialogListener implements DialogHelper.DialogListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(CustomDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
    }
}
