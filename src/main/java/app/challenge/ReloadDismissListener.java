/*
 * A stateless shared listener that only closes the dialog it is attached to and starts no other
 * action.
 */
package app.challenge;

import api.DialogHelper;

import app.common.CustomDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ReloadDismissListener implements DialogHelper.DialogListener {

    public static final ReloadDismissListener INSTANCE = new ReloadDismissListener();

    @Override
    public final void onClick(CustomDialog customDialog) {
        Intrinsics.checkNotNullParameter(customDialog, "it");
        customDialog.dismiss();
    }
}
