package app.event.api;

import api.ApiDialogBuilder;
import com.valtedor.app.modules.event.EventActivity;

public final class StartEventErrorDialogSetup extends ld.h_2 implements kd.l_2 {
   public final EventActivity activity;

   public StartEventErrorDialogSetup(EventActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object f(Object receiver) {
      // The receiver must be an ApiDialogBuilder; any other type throws ClassCastException.
      ApiDialogBuilder builder = (ApiDialogBuilder) receiver;
      w.d_2.h(builder, "$this$apiDialog");
      // Retry here closes the dialog and requests leaving the event, not starting it. Dismiss only
      // closes the dialog.
      builder.onRetry(new DismissAndLeaveEventListener(this.activity));
      builder.onCancel(EmptyDismissListenerC.INSTANCE);
      return ad.j_2.a;
   }
}
