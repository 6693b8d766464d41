package app.event.api;

import android.content.Context;

import api.ApiException;
import app.common.CredentialStore2;
import app.common.ToastFactory;
import app.navargs.PrefsRestarter;
import com.valtedor.app.modules.event.EventActivity;
import com.valtedor.app.modules.splash.SplashActivity;

import com.valtedor.app.util.ErrorDialogs;
import helpers.ResultUtils;

@fd.e_2(
   c = "com.valtedor.app.modules.event.EventActivity$eventPaymentApi$exceptionHandler$1$1",
   f = "EventActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PaymentErrorCoroutine extends fd.h_2 implements kd.p_2 {
   public final EventActivity activity;
   public final Throwable error;

   public PaymentErrorCoroutine(EventActivity activity, Throwable error, dd.d_2<? super PaymentErrorCoroutine> completion) {
      super(2, (dd.d_2) completion);
      this.activity = activity;
      this.error = error;
   }

   @Override
   public final dd.d_2<ad.j_2> e(Object value, dd.d_2<?> completion) {
      return (dd.d_2<ad.j_2>)(dd.d_2)(new PaymentErrorCoroutine(this.activity, this.error, (dd.d_2) completion));
   }

   @Override
   public Object d(Object scope, Object completion) {
      // Runs g at once on a fresh copy bound to the given completion.
      PaymentErrorCoroutine coroutine = new PaymentErrorCoroutine(this.activity, this.error, (dd.d_2) completion);
      ad.j_2 unit = ad.j_2.a;
      coroutine.g(unit);
      return unit;
   }

   @Override
   public final Object g(Object result) {
      // A failed resume result is rethrown before any UI work.
      ResultUtils.throwOnFailure(result);
      EventActivity eventActivity = this.activity;
      int marker = EventActivity.INIT_MARKER;
      // The progress dialog is closed on every path, including the 401 one.
      eventActivity.getProgressDialog().dismiss();
      Throwable throwable = this.error;
      // A 401 from the API skips the error dialog. It restarts at SplashActivity, handing over the
      // credential_data preferences, and shows a toast.
      if (throwable instanceof ApiException && ((ApiException)throwable).code == 401) {
         Context context = this.activity.getApplicationContext();
         w.d_2.f(context, "applicationContext");
         w.d_2.h(context, "context");
         PrefsRestarter.restartActivity(new CredentialStore2(context, "credential_data").prefs, context, SplashActivity.class, 268468224);
         ToastFactory.makeToast(
               context, "لطفا مجددا وارد حساب کاربری خود شوید."
            )
            .show();
      } else {
         // Any other failure, including non-API exceptions, gets the API dialog, and its retry
         // starts the event.
         ErrorDialogs.apiDialog(this.activity, throwable, new PaymentErrorDialogSetup(this.activity)).show();
      }

      return ad.j_2.a;
   }
}
