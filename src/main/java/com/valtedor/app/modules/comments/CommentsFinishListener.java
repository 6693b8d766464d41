/*
 * Dialog button action with the same two steps as CommentsExitListener: it closes the dialog, then
 * finishes the comments screen it holds.
 */
package com.valtedor.app.modules.comments;

import api.DialogHelper;

import app.common.CustomDialog;

public final class CommentsFinishListener implements DialogHelper.DialogListener {
    public final CommentsActivity activity;

    public CommentsFinishListener(CommentsActivity commentsActivity) {
        this.activity = commentsActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // This finishes the screen only after the dialog is closed.
        this.activity.finish();
    }
}
