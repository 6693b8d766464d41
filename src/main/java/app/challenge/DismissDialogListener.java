/*
 * Stateless singleton callback that checks the clicked dialog is non-null and dismisses it;
 * PaymentErrorDialogBuilder uses it as its cancel action.
 */
package app.challenge;

import api.DialogHelper;
import app.common.CustomDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements DialogHelper.DialogListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
    }
}
