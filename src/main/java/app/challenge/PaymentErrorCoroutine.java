/*
 * Coroutine body, launched on the main dispatcher by PaymentExceptionHandler after the challenge
 * payment request fails. It hides the activity's loading dialog, then branches on the error. An
 * ApiException with code 401 restarts SplashActivity as a new, cleared task using the
 * credential_data preferences and shows a re-login toast. Any other error opens an API error
 * dialog from PaymentErrorDialogBuilder, whose retry repeats challengePaymentApi.
 */
package app.challenge;

import android.content.Context;

import com.valtedor.app.modules.challenge.ChallengeActivity;
import com.valtedor.app.modules.splash.SplashActivity;

import kotlin.Unit;
import api.ApiException;
import app.common.CredentialStore2;
import app.common.ToastFactory;
import app.navargs.PrefsRestarter;
import com.valtedor.app.util.ErrorDialogs;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.valtedor.app.modules.challenge.ChallengeActivity$challengePaymentApi$exceptionHandler$1$1", f = "ChallengeActivity.kt", l = {}, m = "invokeSuspend")
public final class PaymentErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Target for the loading dialog, the error dialog and the application context.
    public final ChallengeActivity activity;
    // The payment failure; its type and code choose between the re-login and retry paths.
    public final Throwable error;

    @Override // kd.Function2
    public Object invoke(Object value, Object completion) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation continuation = (Continuation) completion;
        PaymentErrorCoroutine created = new PaymentErrorCoroutine(activity, error, continuation);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume value before any UI is touched.
        ResultKt.throwOnFailure(obj);
        ChallengeActivity activity2 = this.activity;
        int i = ChallengeActivity.sharedIndex;
        // Hidden before either branch, so no spinner remains behind the dialog or after the
        // restart.
        activity2.getLoadingDialog().dismiss();
        Throwable th = this.error;
        // Only an ApiException with code exactly 401 avoids the error dialog.
        if (!(th instanceof ApiException) || ((ApiException) th).code != 401) {
            ErrorDialogs.apiDialog(this.activity, th, new PaymentErrorDialogBuilder(this.activity)).show();
            return Unit.INSTANCE;
        }
        // The application context is used because the activity's task is replaced by the restart.
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(applicationContext, "context");
        // The credential_data preferences go to restartActivity along with the splash target.
        CredentialStore2 credentialStore = new CredentialStore2(applicationContext, "credential_data");
        // 268468224 = FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        PrefsRestarter.restartActivity(credentialStore.prefs, applicationContext, SplashActivity.class, 268468224);
        ToastFactory.makeToast(applicationContext, "لطفا مجددا وارد حساب کاربری خود شوید.").show();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) ((Continuation) new PaymentErrorCoroutine(this.activity, this.error, (Continuation) continuation));
    }

    public PaymentErrorCoroutine(ChallengeActivity activity2, Throwable th, Continuation<? super PaymentErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity2;
        this.error = th;
    }
}
