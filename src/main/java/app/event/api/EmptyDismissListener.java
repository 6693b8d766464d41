/*
 * Stateless dialog action that only dismisses the clicked dialog; its single shared INSTANCE is
 * the payment error dialog's cancel action.
 */
package app.event.api;

import api.DialogHelper;
import app.common.CustomDialog;

public final class EmptyDismissListener implements DialogHelper.DialogListener {
   public static final EmptyDismissListener INSTANCE = new EmptyDismissListener();

   @Override
   public final void onClick(CustomDialog it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      it.dismiss();
   }
}
