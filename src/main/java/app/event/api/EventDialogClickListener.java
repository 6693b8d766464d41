/*
 * One dialog action covers several event operations, and the action code fixed at construction
 * picks which EventActivity call runs. Joining runs only if the event is free or the user's coins
 * cover its price; paying, starting and finishing go straight to the activity.
 */
package app.event.api;

import api.DialogHelper;
import app.common.CustomDialog;
import com.valtedor.app.model.Event;
import com.valtedor.app.modules.event.EventActivity;
import com.valtedor.app.modules.event.EventScoreDialog;
import com.valtedor.app.util.ErrorDialogs;

public final class EventDialogClickListener implements DialogHelper.DialogListener {
   /**
    * 0 joins, 1 pays for the event, 2 starts it; any other value falls through and finishes the event.
    */
   public final int action;
   public final EventActivity activity;

   public EventDialogClickListener(EventActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(CustomDialog it) {
      // Each branch dismisses the dialog before calling the activity, so the dialog is already
      // closed when the call runs or opens another dialog.
      switch (this.action) {
         case 0:
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
         it.dismiss();
         Event event = this.activity.event;
         // The activity's event is read and null-checked three times below; a null means it was
         // never set and the Kotlin helper throws, so the throw null is never reached.
         if (event == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("event");
            throw null;
         }

         if (!event.is_free()) {
            Event priceEvent = this.activity.event;
            if (priceEvent == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("event");
               throw null;
            }

            float eventPrice = priceEvent.getPrice();
            Event coinEvent = this.activity.event;
            if (coinEvent == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("event");
               throw null;
            }

            // With a price of 50 and 30 coins the test fails, so the score dialog opens and
            // joining is skipped; with 30 and 30 the code joins.
            if (!(eventPrice <= coinEvent.getUser_coin())) {
               ErrorDialogs.dialog(this.activity, new EventScoreDialog(this.activity)).show();
               return;
            }
         }

         this.activity.joinEventApi();
         return;
         case 1:
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
         it.dismiss();
         this.activity.eventPaymentApi();
         return;
         case 2:
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
         it.dismiss();
         this.activity.startEventApi();
         return;
      }

      // Reached for any action other than 0, 1 or 2.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      it.dismiss();
      this.activity.finishEventApi();
   }
}
