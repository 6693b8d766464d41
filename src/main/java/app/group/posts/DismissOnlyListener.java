/*
 * Stateless dialog listener that just dismisses the dialog it is attached to, exposed through one
 * shared INSTANCE.
 */
package app.group.posts;

import api.DialogHelper;
import app.common.CustomDialog;

public final class DismissOnlyListener implements DialogHelper.DialogListener {
    public static final DismissOnlyListener INSTANCE = new DismissOnlyListener();

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
    }
}
