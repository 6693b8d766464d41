package com.valtedor.app.modules.allPlaces;

import api.DialogHelper;
import app.common.CustomDialog;

/**
 * Closes the dialog first, then runs getPlacesApi on the owning activity.
 */
public final class AllPlacesActionListener implements DialogHelper.DialogListener {
    public final AllPlacesActivity activity;

    public AllPlacesActionListener(AllPlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.activity.getPlacesApi();
    }
}
