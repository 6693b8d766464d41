/*
 * Dialog button action that closes the dialog and then calls reload on the comments screen it was
 * built with.
 */
package com.valtedor.app.modules.comments;

import api.DialogHelper;

import app.common.CustomDialog;

public final class CommentsReloadListener implements DialogHelper.DialogListener {
    public final CommentsActivity activity;

    public CommentsReloadListener(CommentsActivity commentsActivity) {
        this.activity = commentsActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // The reload begins once the dialog is dismissed, so the dialog does not stay on top of
        // the refreshed screen.
        this.activity.reload();
    }
}
