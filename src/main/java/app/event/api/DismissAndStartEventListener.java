package app.event.api;

import api.DialogHelper;
import app.common.CustomDialog;
import com.valtedor.app.modules.event.EventActivity;

/**
 * Retry action of the payment error dialog. It closes the dialog, then asks the activity to pay
 * for the event again.
 */
public final class DismissAndStartEventListener implements DialogHelper.DialogListener {
   public final EventActivity activity;

   public DismissAndStartEventListener(EventActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(CustomDialog it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      it.dismiss();
      this.activity.eventPaymentApi();
   }
}
