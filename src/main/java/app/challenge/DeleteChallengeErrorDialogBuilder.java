/*
 * Configures the API error dialog shown after a failed delete request. It attaches a retry
 * listener and a cancel listener, both tied to the same activity.
 */
package app.challenge;

import com.valtedor.app.modules.challenge.ChallengeActivity;

import kotlin.Unit;
import api.ApiDialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteChallengeErrorDialogBuilder extends Lambda implements Function1 {
    public final ChallengeActivity activity;

    @Override // kd.Function1
    public Object invoke(Object value) {
        ApiDialogBuilder builder = (ApiDialogBuilder) value;
        Intrinsics.checkNotNullParameter(builder, "$this$apiDialog");
        // The retry listener is bound to this activity; the cancel action is a shared singleton,
        // so it holds no activity.
        builder.onRetry(new ChallengeReloadListener(this.activity));
        builder.onCancel(ReloadDismissListener.INSTANCE);
        // Unit is returned because the builder is changed in place.
        return Unit.INSTANCE;
    }

    public DeleteChallengeErrorDialogBuilder(ChallengeActivity activity2) {
        super(1);
        this.activity = activity2;
    }
}
