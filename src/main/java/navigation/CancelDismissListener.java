/*
 * Cancel action for the API error dialog: it dismisses the dialog, then finishes the navigation
 * activity, so the user leaves that screen instead of retrying.
 */
package navigation;

import api.DialogHelper;

import app.common.CustomDialog;

import com.valtedor.app.modules.navigation.NavigationActivity;

public final class CancelDismissListener implements DialogHelper.DialogListener {
    public final NavigationActivity activity;

    public CancelDismissListener(NavigationActivity navigationActivity) {
        activity = navigationActivity;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.activity.finish();
    }
}
