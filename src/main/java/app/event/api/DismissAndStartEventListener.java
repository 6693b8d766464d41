package app.event.api;

import api.DialogHelper;
import app.common.CustomDialog;
import com.valtedor.app.modules.event.EventActivity;

/**
 * Retry action of the payment error dialog. It closes the dialog, then asks the activity to start
 * the event.
 */
public final class DismissAndStartEventListener implements DialogHelper.DialogListener {
   public final EventActivity activity;

   public DismissAndStartEventListener(EventActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(CustomDialog it) {
      w.d_2.h(it, "it");
      it.dismiss();
      EventActivity.requestStartEvent(this.activity);
   }
}
