package app.event.api;

import api.DialogHelper;
import app.common.CustomDialog;
import com.valtedor.app.modules.event.EventActivity;

/**
 * Retry action of the start error dialog. It closes the dialog, then asks the activity to leave
 * the event.
 */
public final class DismissAndLeaveEventListener implements DialogHelper.DialogListener {
   public final EventActivity activity;

   public DismissAndLeaveEventListener(EventActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(CustomDialog it) {
      w.d_2.h(it, "it");
      it.dismiss();
      EventActivity.requestLeaveEvent(this.activity);
   }
}
