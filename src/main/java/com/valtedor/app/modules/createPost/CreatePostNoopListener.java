/*
 * Dialog button handler that just closes the clicked dialog.
 */
package com.valtedor.app.modules.createPost;

import api.DialogHelper;
import app.common.CustomDialog;

public final class CreatePostNoopListener implements DialogHelper.DialogListener {
    /**
     * No state is kept, so a single shared instance can be handed to any dialog.
     */
    public static final CreatePostNoopListener INSTANCE = new CreatePostNoopListener();

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
    }
}
