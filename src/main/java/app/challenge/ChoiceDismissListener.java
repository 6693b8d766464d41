/*
 * Button callback that dismisses the clicked dialog. Six preallocated instances, TYPE_0 to TYPE_5,
 * carry the types 0 to 5, so callers share them instead of allocating new ones. Every switch
 * branch, including default, does the same non-null check and dismiss, so the type value does not
 * change behavior. DeleteChallengeDialogBuilder uses TYPE_1 for its positive button.
 */
package app.challenge;

import api.DialogHelper;
import app.common.CustomDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ChoiceDismissListener implements DialogHelper.DialogListener {
    /**
     * Assigned once in the static initializer, in order, with types 0 to 5. They are shared across
     * dialogs and hold no per-dialog state.
     */
    public static final ChoiceDismissListener TYPE_0;
    public static final ChoiceDismissListener TYPE_1;
    public static final ChoiceDismissListener TYPE_2;
    public static final ChoiceDismissListener TYPE_3;
    public static final ChoiceDismissListener TYPE_4;
    public static final ChoiceDismissListener TYPE_5;
    /**
     * Read only by onClick's switch; types 5 and above fall into default.
     */
    public final int type;

    public ChoiceDismissListener(int i) {
        this.type = i;
    }

    @Override // app.common.CustomDialog.ButtonCallback
    public final void onClick(CustomDialog it) {
        // All branches do identical work, so a new type value behaves the same without a new case.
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
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                it.dismiss();
                return;
        }
    }

    static {
        // Each instance is built and assigned in turn, so TYPE_n always holds type n.
        ChoiceDismissListener choiceDismissListener = new ChoiceDismissListener(0);
        TYPE_0 = choiceDismissListener;
        ChoiceDismissListener choiceDismissListener2 = new ChoiceDismissListener(1);
        TYPE_1 = choiceDismissListener2;
        ChoiceDismissListener choiceDismissListener3 = new ChoiceDismissListener(2);
        TYPE_2 = choiceDismissListener3;
        ChoiceDismissListener choiceDismissListener4 = new ChoiceDismissListener(3);
        TYPE_3 = choiceDismissListener4;
        ChoiceDismissListener choiceDismissListener5 = new ChoiceDismissListener(4);
        TYPE_4 = choiceDismissListener5;
        ChoiceDismissListener choiceDismissListener6 = new ChoiceDismissListener(5);
        TYPE_5 = choiceDismissListener6;
    }
}
