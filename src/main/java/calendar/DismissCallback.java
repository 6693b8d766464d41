/*
 * Stateless dialog listener used as a singleton. Its button just closes the dialog, and nothing is
 * reloaded.
 */
package calendar;

import api.DialogHelper;

import app.common.CustomDialog;

public final class DismissCallback implements DialogHelper.DialogListener {
    public static final DismissCallback INSTANCE = new DismissCallback();

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
    }
}
