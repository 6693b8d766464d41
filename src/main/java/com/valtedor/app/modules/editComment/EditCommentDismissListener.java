/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package com.valtedor.app.modules.editComment;

import api.DialogHelper;
import app.common.CustomDialog;

public final class EditCommentDismissListener implements DialogHelper.DialogListener {
    /**
     * Stateless, so this one shared instance serves every dialog.
     */
    public static final EditCommentDismissListener INSTANCE = new EditCommentDismissListener();

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
    }
}
