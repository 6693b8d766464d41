/*
 * Handles a failed API call for the navigation screen, as the coroutine body launched on the main
 * dispatcher by CoroutineErrorHandler. It first dismisses the activity's progress dialog. An
 * ApiException with code 401 restarts the app at the splash screen via PrefsRestarter, given the
 * preferences of the credential store named credential_data, and shows a toast. Any other failure
 * shows an error dialog whose retry and cancel actions are set by ApiErrorDialogBuilder.
 */
package navigation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import api.ApiException;

import app.common.CredentialStore2;
import app.common.ToastFactory;
import com.valtedor.app.util.ErrorDialogs;
import app.navargs.PrefsRestarter;

import com.valtedor.app.modules.navigation.NavigationActivity;
import com.valtedor.app.modules.splash.SplashActivity;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.valtedor.app.modules.navigation.NavigationActivity$getChallengeApi$exceptionHandler$1$1", f = "NavigationActivity.kt", l = {}, m = "invokeSuspend")
public final class ApiErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavigationActivity activity;
    public final Throwable throwable;

    public ApiErrorCoroutine(NavigationActivity navigationActivity, Throwable th, Continuation<? super ApiErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = navigationActivity;
        this.throwable = th;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ApiErrorCoroutine(this.activity, this.throwable, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The coroutine is rebuilt with the caller's continuation and its body is run at once; the
        // body never suspends, so Unit is returned directly.
        ApiErrorCoroutine coroutine = new ApiErrorCoroutine(this.activity, this.throwable, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, before any UI work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        this.activity.getProgressDialog().dismiss();
        // Only an ApiException with code 401 takes this path; any other throwable, including an
        // ApiException with another code, shows the error dialog.
        if ((this.throwable instanceof ApiException) && ((ApiException) this.throwable).code == 401) {
            Context applicationContext = this.activity.getApplicationContext();
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            PrefsRestarter.restartActivity(new CredentialStore2(applicationContext, "credential_data").prefs, applicationContext, SplashActivity.class,
                    268468224);
            ToastFactory.makeToast(applicationContext,
                    "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f.").show();
        } else {
            ErrorDialogs.apiDialog(this.activity, this.throwable, new ApiErrorDialogBuilder(this.activity)).show();
        }
        return Unit.INSTANCE;
    }
}
