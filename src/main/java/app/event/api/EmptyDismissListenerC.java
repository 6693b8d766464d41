/*
 * Stateless dialog action that only dismisses the clicked dialog; its single shared INSTANCE is
 * the cancel action of the start error dialog.
 */
package app.event.api;

import api.DialogHelper;
import app.common.CustomDialog;

public final class EmptyDismissListenerC implements DialogHelper.DialogListener {
   public static final EmptyDismissListenerC INSTANCE = new EmptyDismissListenerC();

   @Override
   public final void onClick(CustomDialog it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      it.dismiss();
   }
}
