package app.challenge;

import api.ApiDialogBuilder;

import com.valtedor.app.modules.challenge.ChallengeActivity;

public final class ApiDialogConfigurer extends ld.h_2 implements kd.l_2 {
    public final ChallengeActivity activity;

    public ApiDialogConfigurer(ChallengeActivity challengeActivity) {
        super(1);
        this.activity = challengeActivity;
    }

    /**
     * Positive retries the start via ConfirmDeleteListener; negative only dismisses, via the
     * shared listener.
     */
    @Override
    public Object f(Object receiver) {
        ApiDialogBuilder apiDialogBuilder = (ApiDialogBuilder) receiver;
        w.d_2.h(apiDialogBuilder, "$this$apiDialog");
        apiDialogBuilder.onRetry(new ConfirmDeleteListener(this.activity));
        apiDialogBuilder.onCancel(DismissListener.INSTANCE);
        return ad.j_2.a;
    }
}
