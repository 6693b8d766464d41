/*
 * Dialog button callback that closes the clicked dialog and then finishes the activity hosting the
 * owning map fragment, so the whole screen closes, not just the prompt.
 */
package app.direction.map;

import api.DialogHelper;
import app.common.CustomDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses the dialog and finishes the host activity.
 */
public final class ExitOnDismissListener implements DialogHelper.DialogListener {

    public final MapDirectionFragment owner;

    public ExitOnDismissListener(MapDirectionFragment mapDirectionFragment) {
        this.owner = mapDirectionFragment;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // button is clicked.
        this.owner.requireActivity().finish();
    }
}
