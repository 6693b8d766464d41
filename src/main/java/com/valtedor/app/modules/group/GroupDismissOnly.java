package com.valtedor.app.modules.group;

import api.DialogHelper;
import app.common.CustomDialog;

/**
 * Listener that only dismisses the dialog, with no follow-up action.
 */
public final class GroupDismissOnly implements DialogHelper.DialogListener {

    /**
     * Holds no state, so this one shared instance can serve every dialog.
     */
    public static final GroupDismissOnly INSTANCE =
            new GroupDismissOnly();

    @Override
    public final void onClick(CustomDialog dialog) {

        dialog.dismiss();
    }
}
