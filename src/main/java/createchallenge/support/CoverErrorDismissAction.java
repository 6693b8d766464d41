package createchallenge.support;

import api.DialogHelper;

import app.common.CustomDialog;

/**
 * Cancel button of the cover-upload error dialog: only closes the dialog.
 */
public final class CoverErrorDismissAction implements DialogHelper.DialogListener {
    public static final CoverErrorDismissAction INSTANCE = new CoverErrorDismissAction();

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
    }
}
