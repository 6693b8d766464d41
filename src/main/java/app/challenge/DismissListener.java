/*
 * A stateless shared listener that only dismisses the dialog. ApiDialogConfigurer uses it as the
 * cancel action.
 */
package app.challenge;

import api.DialogHelper;

import app.common.CustomDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DismissListener implements DialogHelper.DialogListener {

    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(CustomDialog customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
    }
}
