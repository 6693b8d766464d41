/*
 * Dismisses the dialog, then passes the RegisterData captured at construction to the fragment's
 * register method. The field keeps the reference it was given, so register sees any later changes
 * made to that object.
 */
package com.valtedor.app.modules.account;

import api.DialogHelper;
import app.common.CustomDialog;
import com.valtedor.app.model.RegisterData;

public final class SelectCityDataConfirmListener implements DialogHelper.DialogListener {
    public final RegisterData data;
    public final SelectCityFragment fragment;

    public SelectCityDataConfirmListener(SelectCityFragment fragment, RegisterData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.fragment.register(this.data);
    }
}
