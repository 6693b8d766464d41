/*
 * Retry action for the API error dialog: it dismisses the dialog, then calls the activity's
 * fetchEventApi so the request is issued again.
 */
package navigation;

import api.DialogHelper;

import app.common.CustomDialog;

import com.valtedor.app.modules.navigation.NavigationActivity;

public final class ConfirmDismissListener implements DialogHelper.DialogListener {
    public final NavigationActivity activity;

    public ConfirmDismissListener(NavigationActivity navigationActivity) {
        activity = navigationActivity;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.activity.fetchEventApi();
    }
}
