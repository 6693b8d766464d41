/*
 * Configuration lambda that fills a DialogConfig for the delete-challenge confirmation. The dialog
 * is cancelable and has a fixed title and message. Only its negative button leads to deleting the
 * challenge.
 */
package app.challenge;

import com.valtedor.app.modules.challenge.ChallengeActivity;

import kotlin.Unit;
import app.common.DialogConfig;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteChallengeDialogBuilder extends Lambda implements Function1 {
    public final ChallengeActivity activity;

    @Override // kd.Function1
    public Object invoke(Object value) {
        DialogConfig config = (DialogConfig) value;
        Intrinsics.checkNotNullParameter(config, "$this$dialog");
        config.cancelable = true;
        config.title = "حذف چالش";
        config.message = "آیا از حذف چالش خود مطمئن هستید؟";
        ChallengeActivity challengeActivity = this.activity;
        // Type 4 falls to ChallengeActionListener2's default branch, which dismisses and calls
        // callDeleteChallengeApi.
        config.setNegativeButton("بله", new ChallengeActionListener2(challengeActivity, 4));
        // The positive button only dismisses, through the shared ChoiceDismissListener.TYPE_1.
        config.setPositiveButton("خیر", ChoiceDismissListener.TYPE_1);
        // Returns Unit because the lambda works only by changing config in place.
        return Unit.INSTANCE;
    }

    public DeleteChallengeDialogBuilder(ChallengeActivity activity2) {
        super(1);
        this.activity = activity2;
    }
}
