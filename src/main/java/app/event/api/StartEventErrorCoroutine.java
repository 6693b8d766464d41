/*
 * Coroutine body that reports a failed start-event request; the start exception handler launches
 * it on the main dispatcher. It always closes the activity's progress dialog first. A 401
 * ApiException restarts the app at the splash screen and shows a toast. Otherwise the error dialog
 * built by StartEventErrorDialogSetup is shown, and cancelling it only closes it.
 */
package app.event.api;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import api.ApiException;
import app.common.CredentialStore2;
import app.common.ToastFactory;
import app.navargs.PrefsRestarter;
import com.valtedor.app.modules.event.EventActivity;
import com.valtedor.app.modules.splash.SplashActivity;

import com.valtedor.app.util.ErrorDialogs;
import kotlin.ResultKt;

@DebugMetadata(
   c = "com.valtedor.app.modules.event.EventActivity$startEventApi$exceptionHandler$1$1",
   f = "EventActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class StartEventErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Captured at construction and copied into every instance that create and invoke build.
   public final EventActivity activity;
   public final Throwable error;

   public StartEventErrorCoroutine(EventActivity activity, Throwable error, Continuation<? super StartEventErrorCoroutine> completion) {
      super(2, (Continuation) completion);
      this.activity = activity;
      this.error = error;
   }

   // A new instance per call keeps each launch bound to its own completion.
   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new StartEventErrorCoroutine(this.activity, this.error, (Continuation) completion));
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      // Runs invokeSuspend at once on a fresh copy bound to the given completion.
      StartEventErrorCoroutine coroutine = new StartEventErrorCoroutine(this.activity, this.error, (Continuation) completion);
      Unit unit = kotlin.Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Throws if the resume result is a failure; no suspension point follows.
      ResultKt.throwOnFailure(result);
      EventActivity eventActivity = this.activity;
      // Dismissed before either branch, so the progress dialog never stays open behind the toast
      // or the error dialog.
      eventActivity.getProgressDialog().dismiss();
      Throwable throwable = this.error;
      // The sign-in path needs both an ApiException and a code of exactly 401.
      if (throwable instanceof ApiException && ((ApiException)throwable).code == 401) {
         Context context = this.activity.getApplicationContext();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
         // Restarts at SplashActivity, passing the credential_data preferences, then shows a fixed
         // toast message on the application context.
         PrefsRestarter.restartActivity(new CredentialStore2(context, "credential_data").prefs, context, SplashActivity.class, 268468224);
         ToastFactory.makeToast(
               context, "لطفا مجددا وارد حساب کاربری خود شوید."
            )
            .show();
      } else {
         // Any other failure, including non-API exceptions, gets the API dialog, and its retry
         // starts the event again.
         ErrorDialogs.apiDialog(this.activity, throwable, new StartEventErrorDialogSetup(this.activity)).show();
      }

      return kotlin.Unit.INSTANCE;
   }
}
