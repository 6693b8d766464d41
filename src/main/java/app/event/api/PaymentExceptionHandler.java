package app.event.api;

import com.valtedor.app.modules.event.EventActivity;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PaymentExceptionHandler extends dd.a_2 implements CoroutineExceptionHandler {
   public final EventActivity activity;

   public PaymentExceptionHandler(CoroutineExceptionHandler.Key key, EventActivity activity) {
      super(key);
      this.activity = activity;
   }

   @Override
   public void handleException(dd.f_2 context, Throwable exception) {
      exception.printStackTrace();
      ud.y_2 dispatchers = ud.y_2.a;
      sd.f_2.i(
            ud.h0_2.n, wd.k_2.a, null, new PaymentErrorCoroutine(this.activity, exception, null), 2, null
         );
   }
}
