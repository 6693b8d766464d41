/*
 * Dialog button handler that closes the dialog and then calls the create-post screen's editPost
 * with an integer fixed at construction.
 */
package com.valtedor.app.modules.createPost;

import api.DialogHelper;
import app.common.CustomDialog;

public final class CreatePostOptionListener implements DialogHelper.DialogListener {
    public final CreatePostActivity activity;
    /**
     * Set once in the constructor and passed unchanged to editPost on every click.
     */
    public final int value;

    public CreatePostOptionListener(CreatePostActivity createPostActivity, int i) {
        this.activity = createPostActivity;
        this.value = i;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        this.activity.editPost(this.value);
    }
}
