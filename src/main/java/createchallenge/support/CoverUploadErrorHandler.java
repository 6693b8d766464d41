/*
 * Reacts to a failed cover upload in CreateChallengeActivity as a coroutine body. It first
 * dismisses the activity's progress dialog. On an ApiException with code 401 it sends the user
 * back to SplashActivity; on any other error it shows the API error dialog, whose retry and cancel
 * buttons are set by ApiDialogConfig. The activity, the error and the allowRetry flag are copied
 * into each new instance made by invoke or create.
 */
package createchallenge.support;

import android.content.Context;

import api.ApiDialogBuilder;
import api.ApiException;

import com.valtedor.app.modules.createChallenge.CreateChallengeActivity;
import com.valtedor.app.modules.splash.SplashActivity;

import app.common.CredentialStore2;
import app.common.ToastFactory;

import com.valtedor.app.util.ErrorDialogs;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.navargs.PrefsRestarter;

import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.valtedor.app.modules.createChallenge.CreateChallengeActivity$setCoverApi$exceptionHandler$1$1", f = "CreateChallengeActivity.kt", l = {}, m = "invokeSuspend")
public final class CoverUploadErrorHandler extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final boolean allowRetry;
    public final Throwable error;
    public final CreateChallengeActivity activity;

    @Override
    public Object invoke(Object scope, Object continuation) {
        CoverUploadErrorHandler handler = new CoverUploadErrorHandler(this.activity, this.error, this.allowRetry, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.activity.getProgressDialog().dismiss();
        Throwable exception = this.error;
        // Only an ApiException with code 401 takes this branch; every other error, including other
        // ApiException codes, falls through to the dialog.
        if (exception instanceof ApiException && ((ApiException) exception).code == 401) {
            // Unauthorized: go back to the splash screen and ask the user to sign in again.
            Context context = this.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            Intrinsics.checkNotNullParameter(context, "context");
            // 268468224 = FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            PrefsRestarter.restartActivity(new CredentialStore2(context, "credential_data").prefs, context, SplashActivity.class, 268468224);
            // The toast is shown after the restart call and uses the application context rather
            // than the activity.
            ToastFactory.makeToast(context, "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f.").show();
            return Unit.INSTANCE;
        }
        CreateChallengeActivity createChallengeActivity = this.activity;
        ApiDialogConfig apiDialogConfig = new ApiDialogConfig(createChallengeActivity, this.allowRetry);
        // allowRetry reaches the retry action through ApiDialogConfig.
        ErrorDialogs.apiDialog(createChallengeActivity, exception, apiDialogConfig).show();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        CoverUploadErrorHandler coverUploadErrorHandler = new CoverUploadErrorHandler(this.activity, this.error, this.allowRetry, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) coverUploadErrorHandler;
    }

    public CoverUploadErrorHandler(CreateChallengeActivity createChallengeActivity, Throwable exception, boolean allowRetry, Continuation<? super CoverUploadErrorHandler> continuation) {
        // Arity 2 matches Function2.
        super(2, (Continuation) continuation);
        this.activity = createChallengeActivity;
        this.error = exception;
        this.allowRetry = allowRetry;
    }

    // Configures the buttons of the error dialog.
    public static final class ApiDialogConfig
    extends Lambda
    implements Function1 {
        public final CreateChallengeActivity activity;
        public final boolean allowRetry;

        @Override
        public Object invoke(Object value) {
            ApiDialogBuilder apiDialogBuilder = (ApiDialogBuilder) value;
            Intrinsics.checkNotNullParameter(apiDialogBuilder, "$this$apiDialog");
            apiDialogBuilder.onRetry(new CoverErrorRetryAction(this.activity, this.allowRetry));
            apiDialogBuilder.onCancel(CoverErrorDismissAction.INSTANCE);
            return Unit.INSTANCE;
        }

        public ApiDialogConfig(CreateChallengeActivity createChallengeActivity, boolean allowRetry) {
            super(1);
            this.activity = createChallengeActivity;
            this.allowRetry = allowRetry;
        }
    }
}
