/*
 * Dialog action that closes the clicked dialog and then asks the held EventActivity to finish the
 * event; the finish error dialog uses it as its retry.
 */
package app.event.api;

import api.DialogHelper;
import app.common.CustomDialog;
import com.valtedor.app.modules.event.EventActivity;

public final class DismissAndFinishEventListener implements DialogHelper.DialogListener {
   public final EventActivity activity;

   public DismissAndFinishEventListener(EventActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(CustomDialog it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      it.dismiss();
      this.activity.finishEventApi();
   }
}
