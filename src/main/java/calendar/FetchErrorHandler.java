package calendar;

import ad.j_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import api.ApiException;

import com.valtedor.app.modules.splash.SplashActivity;

import app.common.ToastFactory;

import fd.h_2;

import kd.p_2;

import o5.g5_2;

import com.valtedor.app.util.ErrorDialogs;

@fd.e_2(c = "com.valtedor.app.modules.calendar.CalendarFragment$getCalendarEvents$exceptionHandler$1$1", f = "CalendarFragment.kt", l = {}, m = "invokeSuspend")
public final class FetchErrorHandler extends h_2 implements p_2 {
    public final CalendarFragment fragment;
    public final Throwable $error;
    public final int $year;
    public final int $month;

    @Override
    public Object d(Object obj, Object obj2) {
        FetchErrorHandler handler = new FetchErrorHandler(this.fragment, this.$error, this.$year, this.$month, (dd.d_2) obj2);
        j_2 unit = j_2.a;
        handler.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object obj) {
        g5_2.q(obj);
        this.fragment.binding.progressBar.setVisibility(View.GONE);
        Throwable th = this.$error;
        // A 401 status clears the stored credentials and restarts from the splash screen. No retry
        // is offered for it.
        if ((th instanceof ApiException) && ((ApiException) th).statusCode == 401) {
            Context context = this.fragment.K0();

            SharedPreferences sharedPreferences = context.getSharedPreferences("credential_data", 0);
            // commit() writes synchronously, so the credentials are cleared before the splash
            // screen starts.
            sharedPreferences.edit().clear().commit();
            context.startActivity(new Intent(context, SplashActivity.class).setFlags(268468224));
            ToastFactory.makeToast(context, "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f.").show();
        } else {
            // Any other error, including one that is not an ApiException, gets a dialog whose
            // retry reloads the same month.
            ErrorDialogs.apiDialog(this.fragment.I0(), this.$error, new ApiDialogBuilder(this.fragment, this.$year, this.$month)).show();
        }
        return j_2.a;
    }

    public FetchErrorHandler(CalendarFragment calendarFragment, Throwable th, int i, int i2, dd.d_2<? super FetchErrorHandler> continuation) {
        super(2, (dd.d_2) continuation);
        this.fragment = calendarFragment;
        this.$error = th;
        this.$year = i;
        this.$month = i2;
    }

    @Override
    public final dd.d_2<j_2> e(Object obj, dd.d_2<?> continuation) {
        return (dd.d_2<j_2>) (dd.d_2) new FetchErrorHandler(this.fragment, this.$error, this.$year, this.$month, (dd.d_2) continuation);
    }
}
