/*
 * Dialog button handler that keeps the search activity and the query it was built with. On click
 * it dismisses the dialog first and then passes that query to the activity's callSearchApi, so the
 * request uses the text captured when the dialog was created.
 */
package com.valtedor.app.modules.search;

import api.DialogHelper;

import app.common.CustomDialog;

public final class SearchConfirmListener implements DialogHelper.DialogListener {
    public final SearchActivity activity;
    public final String query;

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog it) {
        it.dismiss();
        SearchActivity searchActivity = activity;
        String query = this.query;
        SearchActivity.Companion companion = SearchActivity.Companion;
        searchActivity.callSearchApi(query);
    }

    public SearchConfirmListener(SearchActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }
}
