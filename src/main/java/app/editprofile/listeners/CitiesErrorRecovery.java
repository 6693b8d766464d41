/*
 * Runs on the main dispatcher after the city-list fetch fails, launched by CitiesExceptionHandler
 * with a null completion. It closes the progress dialog and then chooses between a session restart
 * and the error dialog by the error's type and code. The create and invoke methods only produce
 * new copies bound to a continuation, carrying the same activity and error.
 */
package app.editprofile.listeners;

import android.content.Context;

import com.valtedor.app.modules.editProfile.EditProfileActivity;
import com.valtedor.app.modules.splash.SplashActivity;

import api.ApiException;
import app.common.CredentialStore2;
import app.common.ToastFactory;
import com.valtedor.app.util.ErrorDialogs;
import app.navargs.PrefsRestarter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block of the city-list exception handler. On a 401 the stored credentials
 * are handed to the splash restart and the user is asked to sign in again; any other
 * error shows the API error dialog configured by {@link CitiesErrorDialogBuilder}.
 */
@DebugMetadata(
    c = "com.valtedor.app.modules.editProfile.EditProfileActivity$getCitiesApi$exceptionHandler$1$1",
    f = "EditProfileActivity.kt",
    l = {},
    m = "invokeSuspend"
)
public final class CitiesErrorRecovery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditProfileActivity activity;
    public final Throwable error;

    public CitiesErrorRecovery(EditProfileActivity activity, Throwable error, Continuation<? super CitiesErrorRecovery> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CitiesErrorRecovery(activity, error, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The body has no suspension point, so invoke runs it directly on the new instance and
        // returns Unit.
        CitiesErrorRecovery recovery = new CitiesErrorRecovery(activity, error, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        recovery.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        activity.getProgressDialog().dismiss();
        // A 401 ApiException hands the credential_data preferences, the application context, the
        // splash class and a fixed flag value to PrefsRestarter, then shows a sign-in toast. For
        // example, an ApiException with code 500, or an IOException, falls through to the else
        // branch instead.
        if (error instanceof ApiException && ((ApiException) error).code == 401) {
            Context context = activity.getApplicationContext();
            PrefsRestarter.restartActivity(new CredentialStore2(context, "credential_data").prefs, context,
                    SplashActivity.class, 268468224);
            ToastFactory.makeToast(context,
                    "لطفا مجددا وارد حساب کاربری خود شوید.").show();
        } else {
            // The dialog is built with the retry and cancel actions from CitiesErrorDialogBuilder
            // and shown from this main-thread block, so views are only touched on the UI thread.
            ErrorDialogs.apiDialog(activity, error, new CitiesErrorDialogBuilder(activity)).show();
        }
        return Unit.INSTANCE;
    }
}
