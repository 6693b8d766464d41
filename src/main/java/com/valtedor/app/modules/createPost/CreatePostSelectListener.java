/*
 * Dialog button handler that closes the dialog and then calls the create-post screen's deleteImage
 * with three integers captured when the listener was built.
 */
package com.valtedor.app.modules.createPost;

import api.DialogHelper;
import app.common.CustomDialog;

public final class CreatePostSelectListener implements DialogHelper.DialogListener {
    public final CreatePostActivity activity;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;

    /**
     * The three ints are stored in order and handed to deleteImage in that same order, so callers
     * must match its parameter order.
     */
    public CreatePostSelectListener(CreatePostActivity createPostActivity, int i, int i2, int i3) {
        this.activity = createPostActivity;
        this.firstValue = i;
        this.secondValue = i2;
        this.thirdValue = i3;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // Called only after dismiss, so the dialog is closed by the time deleteImage runs.
        this.activity.deleteImage(this.firstValue, this.secondValue, this.thirdValue);
    }
}
