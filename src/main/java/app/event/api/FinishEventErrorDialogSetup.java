package app.event.api;

import api.ApiDialogBuilder;
import com.valtedor.app.modules.event.EventActivity;

public final class FinishEventErrorDialogSetup extends ld.h_2 implements kd.l_2 {
   public final EventActivity activity;

   public FinishEventErrorDialogSetup(EventActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object f(Object receiver) {
      // The receiver must be an ApiDialogBuilder; any other type throws ClassCastException.
      ApiDialogBuilder builder = (ApiDialogBuilder) receiver;
      w.d_2.h(builder, "$this$apiDialog");
      // Retry closes the dialog and requests the finish again. Dismiss only closes the dialog.
      builder.onRetry(new DismissAndFinishEventListener(this.activity));
      builder.onCancel(EmptyDismissListenerB.INSTANCE);
      return ad.j_2.a;
   }
}
