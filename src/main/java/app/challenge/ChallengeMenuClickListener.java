/*
 * Handles the two items of the challenge screen's popup menu, with kind choosing the item. Both
 * branches dismiss the popup first. Kind 0 opens CreateChallengeActivity for the current challenge
 * through the activity's resultLauncher. Any other kind shows a dialog built by
 * DeleteChallengeDialogBuilder.
 */
package app.challenge;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.valtedor.app.util.ErrorDialogs;

import com.valtedor.app.model.Challenge;
import com.valtedor.app.modules.challenge.ChallengeActivity;
import com.valtedor.app.modules.createChallenge.CreateChallengeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeMenuClickListener implements View.OnClickListener {
    public final int kind;

    public final ChallengeActivity activity;

    public final PopupWindow popupWindow;

    public ChallengeMenuClickListener(PopupWindow popupWindow, ChallengeActivity activity, int kind) {
        this.kind = kind;
        this.popupWindow = popupWindow;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PopupWindow popupWindow = this.popupWindow;
                ChallengeActivity activity = this.activity;
                int i = ChallengeActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                popupWindow.dismiss();
                Challenge challenge = activity.challenge;
                // Challenge is checked because it's a late-set property on the activity. A tap
                // before it is set throws UninitializedPropertyAccessException instead of
                // launching.
                if (challenge != null) {
                    androidx.activity.result.ActivityResultLauncher<Intent> launcher = activity.resultLauncher;
                    Intrinsics.checkNotNullParameter(launcher, "resultLauncher");
                    // The challenge is passed under the extra key "CHALLENGE". Launching through
                    // resultLauncher means the outcome comes back to whatever callback that
                    // launcher was registered with.
                    launcher.launch(new Intent(activity.getApplicationContext(), CreateChallengeActivity.class).putExtra("CHALLENGE", challenge), null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("challenge");
                // Never reached, because the call above always throws; it only closes the branch
                // for the compiler.
                throw null;
            default:
                PopupWindow popupWindow2 = this.popupWindow;
                ChallengeActivity activity2 = this.activity;
                int i2 = ChallengeActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(popupWindow2, "$popupWindow");
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                popupWindow2.dismiss();
                ErrorDialogs.dialog(activity2, new DeleteChallengeDialogBuilder(activity2)).show();
        }
    }
}
