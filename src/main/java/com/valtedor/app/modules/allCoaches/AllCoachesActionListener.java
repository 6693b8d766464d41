/*
 * Closes the dialog first, then calls getCoachesApi on the AllCoachesActivity that was passed to
 * the constructor.
 */
package com.valtedor.app.modules.allCoaches;

import api.DialogHelper;
import app.common.CustomDialog;

public final class AllCoachesActionListener implements DialogHelper.DialogListener {
    public final AllCoachesActivity activity;

    public AllCoachesActionListener(AllCoachesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.activity.getCoachesApi();
    }
}
