/*
 * Dialog button handler that closes the dialog and then passes its stored text and number to the
 * create-post screen's upload method.
 */
package com.valtedor.app.modules.createPost;

import api.DialogHelper;
import app.common.CustomDialog;

public final class CreatePostItemListener implements DialogHelper.DialogListener {
    public final CreatePostActivity activity;
    /**
     * Both values are fixed when the listener is built, so each dialog needs its own instance.
     */
    public final String text;
    public final int number;

    public CreatePostItemListener(CreatePostActivity createPostActivity, String str, int i) {
        this.activity = createPostActivity;
        this.text = str;
        this.number = i;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // Runs after the dismiss, so the dialog is gone before the upload begins.
        this.activity.upload(this.text, this.number);
    }
}
