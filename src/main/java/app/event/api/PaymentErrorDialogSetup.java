/*
 * Configures the API error dialog builder for a failed payment. Retry dismisses the dialog and
 * calls eventPaymentApi again through DismissAndStartEventListener, and cancel only dismisses it.
 * The lambda returns Unit.
 */
package app.event.api;

import api.ApiDialogBuilder;
import com.valtedor.app.modules.event.EventActivity;

public final class PaymentErrorDialogSetup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final EventActivity activity;

   public PaymentErrorDialogSetup(EventActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object receiver) {
      ApiDialogBuilder builder = (ApiDialogBuilder) receiver;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$apiDialog");
      builder.onRetry(new DismissAndStartEventListener(this.activity));
      builder.onCancel(EmptyDismissListener.INSTANCE);
      return kotlin.Unit.INSTANCE;
   }
}
