/*
 * Runs on the main dispatcher after an avatar upload fails. It closes the progress dialog, then
 * either restarts at the splash screen when the server answered 401 or shows the API error dialog
 * with retry. AvatarExceptionHandler constructs it with a null completion and launches it; create
 * and invoke only build new copies carrying the same activity and error.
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

/** Suspend block of the avatar-upload exception handler. Mirrors {@link CitiesErrorRecovery}. */
@DebugMetadata(
    c = "com.valtedor.app.modules.editProfile.EditProfileActivity$setAvatarApi$exceptionHandler$1$1",
    f = "EditProfileActivity.kt",
    l = {},
    m = "invokeSuspend"
)
public final class AvatarErrorRecovery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditProfileActivity activity;
    public final Throwable error;

    public AvatarErrorRecovery(EditProfileActivity activity, Throwable error, Continuation<? super AvatarErrorRecovery> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AvatarErrorRecovery(activity, error, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The body never suspends, so invoke runs it directly on a new instance bound to the given
        // continuation and always returns Unit.
        AvatarErrorRecovery recovery = new AvatarErrorRecovery(activity, error, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        recovery.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The progress dialog is closed first in both branches so it never stays over the error
        // dialog or the restarted screen.
        activity.getProgressDialog().dismiss();
        // Only an ApiException with code 401 takes the restart branch; any other throwable goes to
        // the dialog branch, for example an ApiException with code 500 or a failure that is not an
        // ApiException.
        if (error instanceof ApiException && ((ApiException) error).code == 401) {
            Context context = activity.getApplicationContext();
            PrefsRestarter.restartActivity(new CredentialStore2(context, "credential_data").prefs, context,
                    SplashActivity.class, 268468224);
            ToastFactory.makeToast(context,
                    "لطفا مجددا وارد حساب کاربری خود شوید.").show();
        } else {
            ErrorDialogs.apiDialog(activity, error, new AvatarErrorDialogBuilder(activity)).show();
        }
        return Unit.INSTANCE;
    }
}
