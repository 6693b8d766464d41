/*
 * Runs on the main thread after a delete-post request fails, launched by
 * DeletePostExceptionHandler. It closes the fragment's progress dialog first. For an ApiException
 * with code 401 it restarts at the splash screen. Otherwise it shows an API error dialog whose
 * retry button repeats the deletion through ErrorDialogBuilder and ApiRetryListener.
 */
package app.group.posts;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import android.content.Context;

import com.valtedor.app.modules.splash.SplashActivity;

import api.ApiException;
import app.common.CredentialStore2;
import app.common.ToastFactory;
import app.navargs.PrefsRestarter;
import com.valtedor.app.util.ErrorDialogs;

public final class DeletePostErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PostsFragment fragment;
    public final Throwable lambda;
    public final int loadYearOfSchool;

    public DeletePostErrorHandler(PostsFragment fragment, Throwable lambda, int loadYearOfSchool, Continuation<? super DeletePostErrorHandler> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
        this.lambda = lambda;
        this.loadYearOfSchool = loadYearOfSchool;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds a fresh copy with the same fragment, throwable and id, bound to the given
        // continuation, as the coroutine machinery expects from create.
        return (Continuation<Unit>) (Continuation) new DeletePostErrorHandler(this.fragment, this.lambda, this.loadYearOfSchool, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Runs the body at once on a new instance and returns Unit; invokeSuspend makes no
        // suspending calls, so it finishes before this returns.
        DeletePostErrorHandler handler = new DeletePostErrorHandler(this.fragment, this.lambda, this.loadYearOfSchool, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failure, so the UI work below runs only on
        // a normal resume.
        ResultKt.throwOnFailure($result);

        // Dismissing first makes sure the progress dialog is gone whichever branch follows.
        this.fragment.getProgressDialog().dismiss();
        Throwable throwable = this.lambda;
        if (throwable instanceof ApiException && ((ApiException) throwable).code == 401) {
            // Session expired: restart at the splash screen with a cleared task and ask the user to log in again
            Context context = this.fragment.requireContext();
            PrefsRestarter.restartActivity(new CredentialStore2(context, "credential_data").prefs, context, SplashActivity.class, 268468224);
            ToastFactory.makeToast(context, "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f.").show();
        }
        else {
            ErrorDialogs.apiDialog(this.fragment.requireActivity(), this.lambda, new ErrorDialogBuilder(this.fragment, this.loadYearOfSchool)).show();
        }

        return Unit.INSTANCE;
    }
}
