/*
 * Dismisses the dialog and then finishes the owning AllCoachesActivity, so the screen is left
 * rather than only the dialog.
 */
package com.valtedor.app.modules.allCoaches;

import api.DialogHelper;
import app.common.CustomDialog;

public final class AllCoachesCloseListener implements DialogHelper.DialogListener {
    public final AllCoachesActivity activity;

    public AllCoachesCloseListener(AllCoachesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.activity.finish();
    }
}
