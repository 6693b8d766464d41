/*
 * Dialog click handler that closes the dialog, then calls the fragment's callRequestsApi with the
 * integer captured at construction.
 */
package app.dialogs;

import api.DialogHelper;
import app.common.CustomDialog;

public final class ValueSelectionListener implements DialogHelper.DialogListener {
    public final RequestsFragment fragment;
    public final int value;

    public ValueSelectionListener(RequestsFragment requestsFragment, int i) {
        this.fragment = requestsFragment;
        this.value = i;
    }

    @Override
    public final void onClick(CustomDialog it) {
        // Dismissal comes first, so the dialog is gone before the request starts.
        it.dismiss();
        this.fragment.callRequestsApi(this.value);
    }
}
