/*
 * Suspend body that reports one failure of the finish workout request on the main thread, launched
 * by CoroutineErrorHandler. It always dismisses the activity's progress dialog first, then
 * branches on the error. An ApiException with code 401 clears the credential_data preferences,
 * restarts at SplashActivity and shows a toast. Any other throwable opens the API error dialog set
 * up by ApiErrorDialogConfigurer, whose retry syncs the workout again.
 */
package workout;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import api.ApiException;

import app.common.ProgressDialog;
import app.common.ToastFactory;

import com.valtedor.app.modules.splash.SplashActivity;
import com.valtedor.app.modules.workout.WorkoutActivity;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;
import com.valtedor.app.util.ErrorDialogs;

/**
 * Dismisses the progress dialog and reports an error of the finish workout request.
 * An unauthorized error clears the stored credentials and restarts at the splash screen.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.valtedor.app.modules.workout.WorkoutActivity$finishWorkoutApi$exceptionHandler$1$1", f = "WorkoutActivity.kt", l = {}, m = "invokeSuspend")
public final class FinishWorkoutErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WorkoutActivity activity;
    public final Throwable error;

    public FinishWorkoutErrorCoroutine(WorkoutActivity workoutActivity, Throwable throwable, Continuation<? super FinishWorkoutErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = workoutActivity;
        this.error = throwable;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Builds a fresh instance that carries the same activity and error, bound to the given
        // continuation. The value argument is ignored.
        return (Continuation<Unit>) (Continuation) new FinishWorkoutErrorCoroutine(this.activity, this.error, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // Creates a fresh instance and runs its body at once. The body never suspends, so the
        // whole report finishes before Unit is returned.
        FinishWorkoutErrorCoroutine coroutine = new FinishWorkoutErrorCoroutine(this.activity, this.error, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure, before any UI work is done.
        ResultKt.throwOnFailure(result);
        this.activity.getProgressDialog().dismiss();
        Throwable error = this.error;
        // Only an ApiException carries a code. Any other throwable, or an ApiException whose code
        // is not 401, takes the dialog branch.
        if ((error instanceof ApiException) && ((ApiException) error).code == 401) {
            // The application context is used for the preferences, the new activity and the toast,
            // so none of them depend on the workout activity staying alive.
            Context applicationContext = this.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("credential_data", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
            // commit writes synchronously, so the cleared credentials are stored before the splash
            // screen starts.
            sharedPreferences.edit().clear().commit();
            applicationContext.startActivity(new Intent(applicationContext, SplashActivity.class).setFlags(268468224));
            // The toast asks the user to sign in again.
            ToastFactory.makeToast(applicationContext, "لطفا مجددا وارد حساب کاربری خود شوید.").show();
        } else {
            WorkoutActivity activity = this.activity;
            // In the dialog, retry dismisses it and calls WorkoutActivity.Companion.launchSync,
            // while cancel only dismisses it.
            ErrorDialogs.apiDialog(activity, error, new ApiErrorDialogConfigurer(activity)).show();
        }
        return Unit.INSTANCE;
    }
}
