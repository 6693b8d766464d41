package app.event.api;

import api.ApiDialogBuilder;
import com.valtedor.app.modules.event.EventActivity;

public final class StartEventErrorDialogSetup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final EventActivity activity;

   public StartEventErrorDialogSetup(EventActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object receiver) {
      // The receiver must be an ApiDialogBuilder; any other type throws ClassCastException.
      ApiDialogBuilder builder = (ApiDialogBuilder) receiver;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$apiDialog");
      // Retry here closes the dialog and requests starting the event again. Dismiss only
      // closes the dialog.
      builder.onRetry(new DismissAndLeaveEventListener(this.activity));
      builder.onCancel(EmptyDismissListenerC.INSTANCE);
      return kotlin.Unit.INSTANCE;
   }
}
