/*
 * Dialog button callback that dismisses the clicked dialog and then runs one challenge action on
 * the held ChallengeActivity, chosen by the integer type fixed at construction. Type 0 compares
 * the user's coins with the challenge price before joining, types 1 to 3 call the activity's
 * payment, confirm and finish helpers, and any other value deletes the challenge.
 * DeleteChallengeDialogBuilder passes 4, so it reaches the delete branch. For type 0, the
 * activity's challenge must already be set, or an uninitialized-property exception is thrown.
 */
package app.challenge;

import com.valtedor.app.model.Challenge;
import com.valtedor.app.modules.challenge.ChallengeActivity;
import com.valtedor.app.modules.challenge.ChallengePointsDialog;

import api.DialogHelper;
import app.common.CustomDialog;
import com.valtedor.app.util.ErrorDialogs;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeActionListener2 implements DialogHelper.DialogListener {
    /**
     * Read only by onClick's switch: 0 joins, 1 pays, 2 confirms, 3 finishes, and any other value
     * deletes.
     */
    public final int type;
    public final ChallengeActivity activity;

    /**
     * Every branch stores the same activity, so the type never changes construction and only
     * matters in onClick.
     */
    public ChallengeActionListener2(ChallengeActivity activity2, int i) {
        this.type = i;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    this.activity = activity2;
                } else {
                    this.activity = activity2;
                }
            } else {
                this.activity = activity2;
            }
        } else {
            this.activity = activity2;
        }
    }

    @Override // app.common.CustomDialog.ButtonCallback
    public final void onClick(CustomDialog it) {
        // Becomes true only when a paid challenge costs more than the user's coins.
        boolean z = false;
        switch (this.type) {
            case 0:
                ChallengeActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                it.dismiss();
                Challenge challenge = activity2.challenge;
                if (challenge != null) {
                    // Free challenges skip the price check, so z stays false and the user joins
                    // directly.
                    if (!challenge.is_free()) {
                        float price = challenge.getPrice();
                        Challenge challenge2 = activity2.challenge;
                        if (challenge2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("challenge");
                            throw null;
                        } else if (!(price <= challenge2.getUser_coin())) {
                            z = true;
                        }
                    }
                    if (z) {
                        // With too few coins, a ChallengePointsDialog wrapped by ErrorDialogs is
                        // shown instead of joining.
                        ErrorDialogs.dialog(activity2, new ChallengePointsDialog(activity2)).show();
                        return;
                    } else {
                        activity2.joinChallenge();
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("challenge");
                    throw null;
                }
            case 1:
                ChallengeActivity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                it.dismiss();
                ChallengeActivity.challengePaymentApi(activity3);
                return;
            case 2:
                ChallengeActivity activity4 = this.activity;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                it.dismiss();
                ChallengeActivity.confirmChallengeAction(activity4);
                return;
            case 3:
                ChallengeActivity activity5 = this.activity;
                Intrinsics.checkNotNullParameter(activity5, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                it.dismiss();
                ChallengeActivity.finishChallengeApi(activity5);
                return;
            // Reached for type 4 and for any other value not listed above.
            default:
                ChallengeActivity activity6 = this.activity;
                Intrinsics.checkNotNullParameter(activity6, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                it.dismiss();
                ChallengeActivity.callDeleteChallengeApi(activity6);
                return;
        }
    }
}
