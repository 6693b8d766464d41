/*
 * Configures the API error dialog shown after a failed payment request. Retry dismisses it and
 * calls challengePaymentApi again; cancel only dismisses.
 */
package app.challenge;

import com.valtedor.app.modules.challenge.ChallengeActivity;

import kotlin.Unit;
import api.ApiDialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentErrorDialogBuilder extends Lambda implements Function1 {
    public final ChallengeActivity activity;

    @Override // kd.Function1
    public Object invoke(Object value) {
        ApiDialogBuilder builder = (ApiDialogBuilder) value;
        Intrinsics.checkNotNullParameter(builder, "$this$apiDialog");
        // A repeated failure comes back through PaymentExceptionHandler and reopens this dialog.
        builder.onRetry(new ReloadChallengeListener(this.activity));
        builder.onCancel(DismissDialogListener.INSTANCE);
        // Returns Unit; the builder is changed in place.
        return Unit.INSTANCE;
    }

    public PaymentErrorDialogBuilder(ChallengeActivity activity2) {
        super(1);
        this.activity = activity2;
    }
}
