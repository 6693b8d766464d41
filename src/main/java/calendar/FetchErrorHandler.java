/*
 * Runs on the main thread after a failed events load. It hides the progress bar, then either signs
 * the user out for an ApiException with code 401 or shows an error dialog whose retry reloads the
 * same year and month. CalendarExceptionHandler launches it. create and invoke follow the
 * coroutine lambda contract, each building a fresh copy with the same captured fragment, error,
 * year and month.
 */
package calendar;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import api.ApiException;

import com.valtedor.app.modules.splash.SplashActivity;

import app.common.ToastFactory;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import com.valtedor.app.util.ErrorDialogs;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.valtedor.app.modules.calendar.CalendarFragment$getCalendarEvents$exceptionHandler$1$1", f = "CalendarFragment.kt", l = {}, m = "invokeSuspend")
public final class FetchErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CalendarFragment fragment;
    public final Throwable $error;
    public final int $year;
    public final int $month;

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Builds a new instance and runs its body at once, since the body has no suspension
        // points, then returns Unit.
        FetchErrorHandler handler = new FetchErrorHandler(this.fragment, this.$error, this.$year, this.$month, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any UI work starts.
        ResultKt.throwOnFailure(obj);
        this.fragment.binding.progressBar.setVisibility(View.GONE);
        Throwable th = this.$error;
        // Only an ApiException with code 401 clears the stored credentials and returns to
        // SplashActivity with a toast. Every other error, including other codes, gets the retry
        // dialog.
        if ((th instanceof ApiException) && ((ApiException) th).code == 401) {
            Context context = this.fragment.requireContext();

            SharedPreferences sharedPreferences = context.getSharedPreferences("credential_data", 0);
            // commit writes synchronously, so the cleared credentials are saved before
            // SplashActivity is started.
            sharedPreferences.edit().clear().commit();
            context.startActivity(new Intent(context, SplashActivity.class).setFlags(268468224));
            ToastFactory.makeToast(context, "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f.").show();
        } else {
            ErrorDialogs.apiDialog(this.fragment.requireActivity(), this.$error, new ApiDialogBuilder(this.fragment, this.$year, this.$month)).show();
        }
        return Unit.INSTANCE;
    }

    public FetchErrorHandler(CalendarFragment calendarFragment, Throwable th, int i, int i2, Continuation<? super FetchErrorHandler> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = calendarFragment;
        this.$error = th;
        this.$year = i;
        this.$month = i2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FetchErrorHandler(this.fragment, this.$error, this.$year, this.$month, (Continuation) continuation);
    }
}
