/*
 * Main-thread coroutine body that reports a failed location search captured by
 * SearchLocationErrorHandler. It first restores the search controls. It then either restarts the
 * app at the splash screen with a toast, for an ApiException with code 401, or shows the API error
 * dialog, whose retry repeats the same query and whose cancel closes the picker. invoke and create
 * each build a fresh instance that carries the same activity, error and query.
 */
package geocoding;

import android.view.View;

import android.content.Context;

import com.valtedor.app.modules.locationPicker.LocationPickerActivity;
import com.valtedor.app.modules.splash.SplashActivity;

import kotlin.jvm.functions.Function2;

import com.valtedor.app.util.ErrorDialogs;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import api.ApiException;
import app.navargs.PrefsRestarter;
import app.common.CredentialStore2;
import app.common.ToastFactory;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.valtedor.app.modules.locationPicker.LocationPickerActivity$callSearchLocationApi$exceptionHandler$1$1", f = "LocationPickerActivity.kt", l = {}, m = "invokeSuspend")
public final class SearchErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationPickerActivity activity;
    public final Throwable error;
    public final String query;

    // The parameter order here is activity, error, query, unlike LocationNameErrorCoroutine, which
    // takes the error first. Callers must match this order. The continuation is null until create
    // supplies one.
    public SearchErrorCoroutine(LocationPickerActivity locationPickerActivity, Throwable th, String str, Continuation<? super SearchErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = locationPickerActivity;
        this.error = th;
        this.query = str;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // invokeSuspend has no suspension points, so this call runs the whole body and then
        // returns Unit.
        SearchErrorCoroutine coroutine = new SearchErrorCoroutine(this.activity, this.error, this.query, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SearchErrorCoroutine(this.activity, this.error, this.query, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows only a failed Result. The Unit passed in by invoke lets the body
        // run.
        ResultKt.throwOnFailure(obj);
        LocationPickerActivity locationPickerActivity = this.activity;
        // Hides the loading view and shows the search view before branching, so the search UI
        // comes back in both cases.
        locationPickerActivity.getBinding().progressBar.setVisibility(View.GONE);
        this.activity.getBinding().imgClear.setVisibility(View.VISIBLE);
        Throwable th = this.error;
        if (th instanceof ApiException && ((ApiException) th).code == 401) {
            // Unauthorized: send the user back to the splash screen.
            Context applicationContext = this.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            // The preferences of a CredentialStore2 opened on "credential_data" go to
            // PrefsRestarter, with SplashActivity as the target and the flag value unchanged.
            PrefsRestarter.restartActivity(new CredentialStore2(applicationContext, "credential_data").prefs, applicationContext, SplashActivity.class, 268468224);
            ToastFactory.makeToast(applicationContext, "لطفا مجددا وارد حساب کاربری خود شوید.").show();
        } else {
            // Every other error lands here, including an ApiException with a code other than 401.
            ErrorDialogs.apiDialog(this.activity, this.error, new SearchDialogAction(this.activity, this.query)).show();
        }
        return Unit.INSTANCE;
    }
}
