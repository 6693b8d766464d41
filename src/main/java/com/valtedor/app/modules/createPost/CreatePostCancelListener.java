/*
 * Dialog button handler that closes the clicked dialog and does nothing else.
 */
package com.valtedor.app.modules.createPost;

import api.DialogHelper;
import app.common.CustomDialog;

public final class CreatePostCancelListener implements DialogHelper.DialogListener {
    /**
     * Stateless, so a single shared instance is reused instead of creating new ones.
     */
    public static final CreatePostCancelListener INSTANCE = new CreatePostCancelListener();

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
    }
}
