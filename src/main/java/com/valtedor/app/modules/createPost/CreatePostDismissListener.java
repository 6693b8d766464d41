/*
 * Dialog button handler that only dismisses the clicked dialog, with no other effect.
 */
package com.valtedor.app.modules.createPost;

import api.DialogHelper;
import app.common.CustomDialog;

public final class CreatePostDismissListener implements DialogHelper.DialogListener {
    /**
     * Has no fields, so one shared instance is enough for all callers.
     */
    public static final CreatePostDismissListener INSTANCE = new CreatePostDismissListener();

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
    }
}
