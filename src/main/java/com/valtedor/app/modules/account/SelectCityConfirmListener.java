/*
 * Dismisses the dialog it is handed, then calls loadCities on the fragment held since
 * construction; it carries no other state.
 */
package com.valtedor.app.modules.account;

import api.DialogHelper;
import app.common.CustomDialog;

public final class SelectCityConfirmListener implements DialogHelper.DialogListener {
    public final SelectCityFragment fragment;

    public SelectCityConfirmListener(SelectCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.fragment.loadCities();
    }
}
