/*
 * Dialog button handler whose only action is to close the dialog that was clicked.
 */
package com.valtedor.app.modules.createPost;

import api.DialogHelper;
import app.common.CustomDialog;

public final class CreatePostBackListener implements DialogHelper.DialogListener {
    /**
     * It holds no state, so this one shared instance can serve every dialog.
     */
    public static final CreatePostBackListener INSTANCE = new CreatePostBackListener();

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
    }
}
