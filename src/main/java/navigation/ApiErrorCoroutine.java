package navigation;

import ad.j_2;

import android.content.Context;

import api.ApiException;

import app.common.CredentialStore2;
import app.common.ToastFactory;
import com.valtedor.app.util.ErrorDialogs;
import app.navargs.PrefsRestarter;

import com.valtedor.app.modules.navigation.NavigationActivity;
import com.valtedor.app.modules.splash.SplashActivity;

@fd.e_2(c = "com.valtedor.app.modules.navigation.NavigationActivity$getChallengeApi$exceptionHandler$1$1", f = "NavigationActivity.kt", l = {}, m = "invokeSuspend")
public final class ApiErrorCoroutine extends fd.h_2 implements kd.p_2 {
    public final NavigationActivity activity;
    public final Throwable throwable;

    public ApiErrorCoroutine(NavigationActivity navigationActivity, Throwable th, dd.d_2<? super ApiErrorCoroutine> continuation) {
        super(2, (dd.d_2) continuation);
        this.activity = navigationActivity;
        this.throwable = th;
    }

    @Override
    public final dd.d_2<j_2> e(Object obj, dd.d_2<?> continuation) {
        // Returns a fresh instance with the same activity and error, bound to the given
        // continuation.
        return (dd.d_2<j_2>) (dd.d_2) new ApiErrorCoroutine(this.activity, this.throwable, (dd.d_2) continuation);
    }

    @Override
    public Object d(Object obj, Object obj2) {
        // Builds a new instance and runs its body right away, returning unit.
        ApiErrorCoroutine coroutine = new ApiErrorCoroutine(this.activity, this.throwable, (dd.d_2) obj2);
        j_2 unit = j_2.a;
        coroutine.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object obj) {
        o5.g5_2.q(obj);
        // The progress dialog is closed for every error, before branching on the error's kind.
        this.activity.getProgressDialog().dismiss();
        // Only an ApiException with code 401 restarts at SplashActivity. Any other error,
        // including non-API ones, gets the dialog below.
        if ((this.throwable instanceof ApiException) && ((ApiException) this.throwable).code == 401) {
            Context applicationContext = this.activity.getApplicationContext();
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            PrefsRestarter.restartActivity(new CredentialStore2(applicationContext, "credential_data").prefs, applicationContext, SplashActivity.class,
                    268468224);
            // The toast uses the application context because the restart clears the activity's
            // task. The flags add up as 0x10000000 + 0x00008000 = 268468224.
            ToastFactory.makeToast(applicationContext,
                    "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f.").show();
        } else {
            // The builder callback wires retry to a fetch and cancel to finishing the activity.
            ErrorDialogs.apiDialog(this.activity, this.throwable, new ApiErrorDialogBuilder(this.activity)).show();
        }
        return j_2.a;
    }
}
