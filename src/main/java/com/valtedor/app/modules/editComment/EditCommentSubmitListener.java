/*
 * Dialog button handler that closes the dialog and then tells the edit-comment screen to submit
 * the comment.
 */
package com.valtedor.app.modules.editComment;

import api.DialogHelper;
import app.common.CustomDialog;

public final class EditCommentSubmitListener implements DialogHelper.DialogListener {
    public final EditCommentActivity activity;

    public EditCommentSubmitListener(EditCommentActivity editCommentActivity) {
        this.activity = editCommentActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // The dialog is dismissed first, so it is closed before the submit begins.
        this.activity.submitComment();
    }
}
