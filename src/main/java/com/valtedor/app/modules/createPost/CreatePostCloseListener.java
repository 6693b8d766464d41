/*
 * Dialog button handler that closes the dialog and then asks the held create-post screen to create
 * the post.
 */
package com.valtedor.app.modules.createPost;

import api.DialogHelper;
import app.common.CustomDialog;

public final class CreatePostCloseListener implements DialogHelper.DialogListener {
    public final CreatePostActivity activity;

    public CreatePostCloseListener(CreatePostActivity createPostActivity) {
        this.activity = createPostActivity;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // The dialog is dismissed first, so it is already closed when post creation starts.
        this.activity.createPost();
    }
}
