/*
 * Dialog click handler that closes the dialog, then passes its three stored integers to the
 * fragment's acceptRejectRequestApi in constructor order.
 */
package app.dialogs;

import api.DialogHelper;
import app.common.CustomDialog;

public final class TimeSelectionListener implements DialogHelper.DialogListener {
    public final RequestsFragment fragment;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;

    public TimeSelectionListener(RequestsFragment requestsFragment, int firstValue, int secondValue, int thirdValue) {
        this.fragment = requestsFragment;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final void onClick(CustomDialog it) {
        // Dismissal comes first, so the dialog is closed before the request call runs, whatever
        // that call does.
        it.dismiss();
        this.fragment.acceptRejectRequestApi(this.firstValue, this.secondValue, this.thirdValue);
    }
}
