/*
 * Button callback with seven shared instances, TYPE_0 to TYPE_6, created once in the static
 * initializer with the types 0 to 6. After a non-null check on the clicked dialog, every type
 * dismisses it except type 5, which only performs the check and leaves the dialog showing. Because
 * the instances are shared, each one carries nothing but its fixed type.
 */
package app.challenge;

import api.DialogHelper;
import app.common.CustomDialog;
import kotlin.jvm.internal.Intrinsics;

public final class OptionDismissListener implements DialogHelper.DialogListener {
    /**
     * Assigned in order in the static initializer, so TYPE_n always holds type n.
     */
    public static final OptionDismissListener TYPE_0;
    public static final OptionDismissListener TYPE_1;
    public static final OptionDismissListener TYPE_2;
    public static final OptionDismissListener TYPE_3;
    public static final OptionDismissListener TYPE_4;
    public static final OptionDismissListener TYPE_5;
    public static final OptionDismissListener TYPE_6;
    /**
     * Read only by onClick; type 5 is the one value that does not dismiss.
     */
    public final int type;

    public OptionDismissListener(int i) {
        this.type = i;
    }

    @Override // app.common.CustomDialog.ButtonCallback
    public final void onClick(CustomDialog it) {
        // Cases 0 to 4 and default are identical, so types 6 and above also dismiss.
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
            case 4:
                Intrinsics.checkNotNullParameter(it, "it");
                it.dismiss();
                return;
            case 5:
                // Only checks the argument; the dialog stays open for the caller to handle.
                Intrinsics.checkNotNullParameter(it, "it");
                return;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                it.dismiss();
                return;
        }
    }

    static {
        OptionDismissListener optionDismissListener = new OptionDismissListener(0);
        TYPE_0 = optionDismissListener;
        OptionDismissListener optionDismissListener2 = new OptionDismissListener(1);
        TYPE_1 = optionDismissListener2;
        OptionDismissListener optionDismissListener3 = new OptionDismissListener(2);
        TYPE_2 = optionDismissListener3;
        OptionDismissListener optionDismissListener4 = new OptionDismissListener(3);
        TYPE_3 = optionDismissListener4;
        OptionDismissListener optionDismissListener5 = new OptionDismissListener(4);
        TYPE_4 = optionDismissListener5;
        OptionDismissListener optionDismissListener6 = new OptionDismissListener(5);
        TYPE_5 = optionDismissListener6;
        OptionDismissListener optionDismissListener7 = new OptionDismissListener(6);
        TYPE_6 = optionDismissListener7;
    }
}
