/*
 * Stateless dialog button callback that only dismisses the dialog. Its shared INSTANCE is the
 * cancel action of the workout API error dialog.
 */
package workout;

import api.DialogHelper;
import app.common.CustomDialog;

/**
 * Listener that only dismisses the dialog.
 */
public final class NoOpDismissListener implements DialogHelper.DialogListener {
    public static final NoOpDismissListener INSTANCE = new NoOpDismissListener();

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
    }
}
