package app.event.api;

import api.DialogHelper;
import app.common.CustomDialog;
import com.valtedor.app.modules.event.EventActivity;

/**
 * Retry action of the start error dialog. It closes the dialog, then asks the activity to start
 * the event again.
 */
public final class DismissAndLeaveEventListener implements DialogHelper.DialogListener {
   public final EventActivity activity;

   public DismissAndLeaveEventListener(EventActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(CustomDialog it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      it.dismiss();
      this.activity.startEventApi();
   }
}
