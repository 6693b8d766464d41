/*
 * Dismisses the dialog and then finishes the owning AllPlacesActivity, so the screen is left
 * rather than only the dialog.
 */
package com.valtedor.app.modules.allPlaces;

import api.DialogHelper;
import app.common.CustomDialog;

public final class AllPlacesCloseListener implements DialogHelper.DialogListener {
    public final AllPlacesActivity activity;

    public AllPlacesCloseListener(AllPlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.activity.finish();
    }
}
