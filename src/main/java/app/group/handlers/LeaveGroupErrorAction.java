/*
 * Coroutine body that reports a failed leave-group request on screen. LeaveGroupExceptionHandler
 * launches it with the failing Throwable. invokeSuspend first hides the activity's loading dialog
 * and then checks the error. An ApiException with code 401 restarts SplashActivity through
 * PrefsRestarter, using the preferences named "credential_data", and shows a toast. Any other
 * error opens the API error dialog configured by LeaveGroupApiDialog, whose retry button calls
 * callLeaveGroupApi again.
 */
package app.group.handlers;

import android.content.Context;

import com.valtedor.app.modules.group.GroupActivity;
import com.valtedor.app.modules.splash.SplashActivity;

import api.ApiException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.common.CredentialStore2;
import app.common.ToastFactory;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import com.valtedor.app.util.ErrorDialogs;
import kotlin.ResultKt;
import app.navargs.PrefsRestarter;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Hides the loading dialog; on a 401 clears the session and returns to the splash screen,
 * otherwise shows the error dialog with a retry action.
 */
@DebugMetadata(c = "com.valtedor.app.modules.group.GroupActivity$callLeaveGroupApi$exceptionHandler$1$1", f = "GroupActivity.kt", l = {}, m = "invokeSuspend")
public final class LeaveGroupErrorAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GroupActivity activity;
    // The failure handed over by the exception handler; it decides the branch in invokeSuspend and
    // is passed on to the error dialog.
    public final Throwable error;

    public LeaveGroupErrorAction(GroupActivity groupActivity, Throwable th, Continuation<? super LeaveGroupErrorAction> continuation) {
        super(2, (Continuation) continuation);
        this.activity = groupActivity;
        this.error = th;
    }

    // Builds a new instance with the same activity and error, bound to the given continuation; the
    // first argument is ignored.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LeaveGroupErrorAction(this.activity, this.error, (Continuation) continuation);
    }

    // Runs the body at once on the calling thread through a fresh instance; the scope argument is
    // cast but not otherwise used.
    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        LeaveGroupErrorAction action = new LeaveGroupErrorAction(this.activity, this.error, completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failed Result. The body has no suspension points, so
        // it runs straight through.
        ResultKt.throwOnFailure(obj);
        GroupActivity.Companion companion = GroupActivity.Companion;
        this.activity.getLoadingDialog().dismiss();
        Throwable th = this.error;
        // Example: an ApiException with code 403, or any exception that is not an ApiException,
        // takes this branch; only an ApiException whose code is exactly 401 reaches the else
        // branch.
        if (!(th instanceof ApiException) || ((ApiException) th).code != 401) {
            GroupActivity groupActivity = this.activity;
            ErrorDialogs.apiDialog(groupActivity, th, new LeaveGroupApiDialog(groupActivity)).show();
        } else {
            Context applicationContext = this.activity.getApplicationContext();
            // Throws if the activity has no application context, before any preferences are read.
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            PrefsRestarter.restartActivity(new CredentialStore2(applicationContext, "credential_data").prefs, applicationContext, SplashActivity.class, 268468224);
            ToastFactory.makeToast(applicationContext, "لطفا مجددا وارد حساب کاربری خود شوید.").show();
        }
        return Unit.INSTANCE;
    }
}
