/*
 * Button callback with five shared instances, TYPE_0 to TYPE_4, created once in the static
 * initializer with the types 0 to 4. Types 0 to 3 check that the clicked dialog is non-null and
 * dismiss it. Every other type, which among the shared instances is only TYPE_4, performs the null
 * check alone and leaves the dialog showing.
 */
package app.challenge;

import api.DialogHelper;
import app.common.CustomDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogHelper.DialogListener {
    /**
     * Shared by callers, so these instances must stay stateless apart from their fixed type.
     */
    public static final DialogDismissListener TYPE_0;
    public static final DialogDismissListener TYPE_1;
    public static final DialogDismissListener TYPE_2;
    public static final DialogDismissListener TYPE_3;
    public static final DialogDismissListener TYPE_4;
    /**
     * Decides in onClick whether the dialog is dismissed; only values 0 to 3 dismiss it.
     */
    public final int type;

    public DialogDismissListener(int i) {
        this.type = i;
    }

    @Override // app.common.CustomDialog.ButtonCallback
    public final void onClick(CustomDialog it) {
        // Cases 0 to 3 are identical; only the default case behaves differently.
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                it.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                it.dismiss();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(it, "it");
                it.dismiss();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(it, "it");
                it.dismiss();
                return;
            // Only checks the argument; the dialog stays open, so a caller using TYPE_4 closes it
            // some other way.
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                return;
        }
    }

    static {
        DialogDismissListener dialogDismissListener = new DialogDismissListener(0);
        TYPE_0 = dialogDismissListener;
        DialogDismissListener dialogDismissListener2 = new DialogDismissListener(1);
        TYPE_1 = dialogDismissListener2;
        DialogDismissListener dialogDismissListener3 = new DialogDismissListener(2);
        TYPE_2 = dialogDismissListener3;
        DialogDismissListener dialogDismissListener4 = new DialogDismissListener(3);
        TYPE_3 = dialogDismissListener4;
        DialogDismissListener dialogDismissListener5 = new DialogDismissListener(4);
        TYPE_4 = dialogDismissListener5;
    }
}
