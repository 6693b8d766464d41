/*
 * Closes the clicked dialog and then finishes the search activity, so choosing this button leaves
 * the search screen entirely rather than returning to it.
 */
package com.valtedor.app.modules.search;

import api.DialogHelper;

import app.common.CustomDialog;

public final class SearchCancelListener implements DialogHelper.DialogListener {
    public final SearchActivity activity;

    public SearchCancelListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.activity.finish();
    }
}
