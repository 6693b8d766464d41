/*
 * Exception handler for the payment coroutine. It prints the stack trace and launches a
 * PaymentErrorCoroutine on GlobalScope with the main dispatcher, so the progress dialog and error
 * UI are handled on the UI thread whichever thread failed.
 */
package app.event.api;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import com.valtedor.app.modules.event.EventActivity;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PaymentExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public final EventActivity activity;

   public PaymentExceptionHandler(CoroutineExceptionHandler.Key key, EventActivity activity) {
      super(key);
      this.activity = activity;
   }

   @Override
   public void handleException(CoroutineContext context, Throwable exception) {
      exception.printStackTrace();
      kotlinx.coroutines.Dispatchers dispatchers = kotlinx.coroutines.Dispatchers.INSTANCE;
      kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PaymentErrorCoroutine(this.activity, exception, null));
   }
}
