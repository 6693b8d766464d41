package app.challenge;

import com.valtedor.app.modules.challenge.ChallengeActivity;

import ad.Unit;
import api.ApiDialogBuilder;
import kd.Function1;
import app.util.Lambda;
import w.Intrinsics;

public final class DeleteChallengeErrorDialogBuilder extends Lambda implements Function1 {
    public final ChallengeActivity activity;

    @Override // kd.Function1
    public Object invoke(Object value) {
        ApiDialogBuilder builder = (ApiDialogBuilder) value;
        Intrinsics.checkNotNullParameter(builder, "$this$apiDialog");
        builder.onRetry(new ChallengeReloadListener(this.activity));
        builder.onCancel(ReloadDismissListener.instance);
        return Unit.INSTANCE;
    }

    public DeleteChallengeErrorDialogBuilder(ChallengeActivity activity2) {
        super(1);
        this.activity = activity2;
    }
}
