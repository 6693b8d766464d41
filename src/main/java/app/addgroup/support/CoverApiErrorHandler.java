/*
 * Handles an error from the cover API call on the add-group screen, written as a Kotlin suspend
 * lambda. create and invoke each build a new instance from the same activity, error and retry
 * flag, and invoke runs its body at once with Unit. The body first dismisses the activity's
 * loading dialog. An ApiException with code 401 then sends the user back to the splash screen and
 * shows a toast. Any other error shows an API error dialog whose retry and cancel actions
 * ApiDialogConfigurator sets up.
 */
package app.addgroup.support;

import android.content.Context;

import com.valtedor.app.modules.addGroup.AddGroupActivity;
import com.valtedor.app.modules.splash.SplashActivity;

import api.ApiException;

import app.common.CredentialStore2;
import app.common.ToastFactory;
import app.navargs.PrefsRestarter;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import com.valtedor.app.util.ErrorDialogs;
import kotlin.ResultKt;

@DebugMetadata(c = "com.valtedor.app.modules.addGroup.AddGroupActivity$setCoverApi$exceptionHandler$1$1", f = "AddGroupActivity.kt", l = {}, m = "invokeSuspend")
public final class CoverApiErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    public CoverApiErrorHandler(AddGroupActivity activity, Throwable error, boolean retryOnError, Continuation<? super CoverApiErrorHandler> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
        this.error = error;
        this.retryOnError = retryOnError;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        CoverApiErrorHandler handler = new CoverApiErrorHandler(activity, error, retryOnError, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) handler;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        CoverApiErrorHandler handler = new CoverApiErrorHandler(activity, error, retryOnError, continuation);
        Unit unit = Unit.INSTANCE;
        return handler.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failed Result, so the handling below runs only on a
        // normal start.
        ResultKt.throwOnFailure(obj);
        int i = AddGroupActivity.NONE;
        this.activity.getLoadingDialog().dismiss();
        if ((this.error instanceof ApiException) && ((ApiException) this.error).code == 401) {
            // Unauthorized: restart from the splash screen in a new task (NEW_TASK | CLEAR_TASK).
            Context applicationContext = this.activity.getApplicationContext();
            // The credential preferences are opened from the application context, not the
            // activity, and are passed to the restarter with the splash class and the flags.
            PrefsRestarter.restartActivity(new CredentialStore2(applicationContext, "credential_data").prefs, applicationContext, SplashActivity.class, 268468224);
            ToastFactory.makeToast(applicationContext, "لطفا مجددا وارد حساب کاربری خود شوید.").show();
        } else {
            AddGroupActivity activity = this.activity;
            // The retry flag is passed unchanged into the dialog's retry action.
            ErrorDialogs.apiDialog(activity, this.error, new ApiDialogConfigurator(activity, this.retryOnError)).show();
        }
        return Unit.INSTANCE;
    }

    public final AddGroupActivity activity;
    public final Throwable error;
    public final boolean retryOnError;
}
