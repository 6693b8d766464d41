/*
 * Configures an ApiDialogBuilder when invoked as a Kotlin one-argument function. Retry is wired to
 * a ConfirmDeleteListener for the activity, and cancel is wired to the shared DismissListener.
 */
package app.challenge;

import api.ApiDialogBuilder;

import com.valtedor.app.modules.challenge.ChallengeActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ApiDialogConfigurer extends Lambda implements Function1 {
    public final ChallengeActivity activity;

    public ApiDialogConfigurer(ChallengeActivity challengeActivity) {
        super(1);
        this.activity = challengeActivity;
    }

    @Override
    public Object invoke(Object receiver) {
        ApiDialogBuilder apiDialogBuilder = (ApiDialogBuilder) receiver;
        // A null receiver makes this check throw before any listener is set.
        Intrinsics.checkNotNullParameter(apiDialogBuilder, "$this$apiDialog");
        apiDialogBuilder.onRetry(new ConfirmDeleteListener(this.activity));
        apiDialogBuilder.onCancel(DismissListener.INSTANCE);
        return Unit.INSTANCE;
    }
}
