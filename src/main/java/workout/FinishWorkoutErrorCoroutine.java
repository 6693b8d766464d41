package workout;

import ad.j_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import api.ApiException;

import app.common.ProgressDialog;
import app.common.ToastFactory;

import com.valtedor.app.modules.splash.SplashActivity;
import com.valtedor.app.modules.workout.WorkoutActivity;

import kd.p_2;

import o5.g5_2;
import com.valtedor.app.util.ErrorDialogs;

/**
 * Dismisses the progress dialog and reports an error of the finish workout request.
 * An unauthorized error clears the stored credentials and restarts at the splash screen.
 */
@fd.e_2(c = "com.valtedor.app.modules.workout.WorkoutActivity$finishWorkoutApi$exceptionHandler$1$1", f = "WorkoutActivity.kt", l = {}, m = "invokeSuspend")
public final class FinishWorkoutErrorCoroutine extends fd.h_2 implements p_2 {
    public final WorkoutActivity activity;
    public final Throwable error;

    public FinishWorkoutErrorCoroutine(WorkoutActivity workoutActivity, Throwable throwable, dd.d_2<? super FinishWorkoutErrorCoroutine> continuation) {
        super(2, (dd.d_2) continuation);
        this.activity = workoutActivity;
        this.error = throwable;
    }

    @Override
    public final dd.d_2<j_2> e(Object value, dd.d_2<?> continuation) {
        // Makes a fresh copy bound to the new continuation, carrying the same activity and error.
        return (dd.d_2<j_2>) (dd.d_2) new FinishWorkoutErrorCoroutine(this.activity, this.error, (dd.d_2) continuation);
    }

    @Override
    public Object d(Object coroutineScope, Object continuation) {
        // Each call builds a new instance and runs its body at once, returning Unit.
        FinishWorkoutErrorCoroutine coroutine = new FinishWorkoutErrorCoroutine(this.activity, this.error, (dd.d_2) continuation);
        j_2 unit = j_2.a;
        coroutine.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object result) {
        g5_2.q(result);
        ((ProgressDialog) this.activity.progressDialog.getValue()).dismiss();
        Throwable error = this.error;
        // Only an ApiException with code 401 logs the user out. Every other error, including
        // non-API ones, goes to the error dialog.
        if ((error instanceof ApiException) && ((ApiException) error).code == 401) {
            Context applicationContext = this.activity.getApplicationContext();
            w.d_2.f(applicationContext, "applicationContext");
            w.d_2.h(applicationContext, "context");
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("credential_data", 0);
            w.d_2.f(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
            // commit() writes synchronously, so the credentials are gone before the splash screen
            // starts.
            sharedPreferences.edit().clear().commit();
            // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK (268435456 + 32768).
            // This is needed to start from an application context, and it clears the old back
            // stack.
            applicationContext.startActivity(new Intent(applicationContext, SplashActivity.class).setFlags(268468224));
            ToastFactory.makeToast(applicationContext, "لطفا مجددا وارد حساب کاربری خود شوید.").show();
        } else {
            WorkoutActivity activity = this.activity;
            ErrorDialogs.apiDialog(activity, error, new ApiErrorDialogConfigurer(activity)).show();
        }
        return j_2.a;
    }
}
