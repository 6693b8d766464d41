/*
 * Reports a failure from starting a challenge, running on whatever dispatcher launches it. It
 * first dismisses the activity's loading dialog. An ApiException with code 401 sends the app to
 * SplashActivity through PrefsRestarter and shows a fixed toast. Any other error shows an API
 * error dialog whose retry and cancel buttons come from ApiDialogConfigurer. The body has no
 * suspension points, so one invokeSuspend call runs it to the end.
 */
package app.challenge;

import android.content.Context;

import api.ApiException;

import app.common.CredentialStore2;
import app.common.ToastFactory;
import com.valtedor.app.util.ErrorDialogs;

import app.navargs.PrefsRestarter;

import com.valtedor.app.modules.challenge.ChallengeActivity;
import com.valtedor.app.modules.splash.SplashActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.valtedor.app.modules.challenge.ChallengeActivity$startChallengeApi$exceptionHandler$1$1", f = "ChallengeActivity.kt", l = {}, m = "invokeSuspend")
public final class ChallengeErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChallengeActivity activity;
    public final Throwable error;

    public ChallengeErrorCoroutine(ChallengeActivity challengeActivity, Throwable error, Continuation<? super ChallengeErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = challengeActivity;
        this.error = error;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Builds a fresh instance that carries the same activity and error, as the coroutine
        // machinery needs a new object per start.
        return (Continuation<Unit>) (Continuation) new ChallengeErrorCoroutine(this.activity, this.error, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Combines create and invokeSuspend and passes Unit as the initial result.
        return ((ChallengeErrorCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value the coroutine resumed with is a failure.
        ResultKt.throwOnFailure(result);
        int i = ChallengeActivity.CLASS_INIT;
        this.activity.getLoadingDialog().dismiss();
        Throwable thrown = this.error;
        // Only an ApiException whose code is exactly 401 takes the else branch. For example, an
        // ApiException with code 500 or any other Throwable such as an IOException gets the
        // dialog.
        if (!(thrown instanceof ApiException) || ((ApiException) thrown).code != 401) {
            ErrorDialogs.apiDialog(this.activity, this.error, new ApiDialogConfigurer(this.activity)).show();
        } else {
            Context applicationContext = this.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            // The prefs come from a CredentialStore2 opened on "credential_data" with the
            // application context, which is passed along with the target class and the flags.
            PrefsRestarter.restartActivity(new CredentialStore2(applicationContext, "credential_data").prefs, applicationContext, SplashActivity.class,
                    268468224);
            // The toast uses the application context, which outlives the activity that is being
            // left.
            ToastFactory.makeToast(applicationContext,
                    "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f.").show();
        }
        return Unit.INSTANCE;
    }
}
