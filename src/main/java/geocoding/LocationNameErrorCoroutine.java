/*
 * Coroutine body that runs on the main dispatcher after a location-name lookup fails, reporting
 * the error captured by LocationNameErrorHandler. An ApiException with code 401 restarts the app
 * at the splash screen and shows a toast. Any other error shows the API error dialog: retry
 * repeats reverse geocoding for the same coordinates, and cancel closes the picker. invoke and
 * create each build a fresh instance that carries the same error, activity and location, so every
 * run gets its own continuation.
 */
package geocoding;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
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

@DebugMetadata(c = "com.valtedor.app.modules.locationPicker.LocationPickerActivity$callLocationNameApi$exceptionHandler$1$1", f = "LocationPickerActivity.kt", l = {}, m = "invokeSuspend")
public final class LocationNameErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationPickerActivity activity;
    public final Throwable error;
    public final LatLng location;

    // The continuation is null when LocationNameErrorHandler builds this object, and create
    // supplies the real one at launch. The arity of 2 passed to super matches Function2.
    public LocationNameErrorCoroutine(Throwable th, LocationPickerActivity locationPickerActivity, LatLng latLng, Continuation<? super LocationNameErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.error = th;
        this.activity = locationPickerActivity;
        this.location = latLng;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // invokeSuspend has no suspension points, so calling it directly with Unit runs the whole
        // body in this one call.
        LocationNameErrorCoroutine coroutine = new LocationNameErrorCoroutine(this.error, this.activity, this.location, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LocationNameErrorCoroutine(this.error, this.activity, this.location, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows only if the resumed value is a failed Result. With Unit passed
        // in, the body simply continues.
        ResultKt.throwOnFailure(obj);
        Throwable th = this.error;
        if (th instanceof ApiException && ((ApiException) th).code == 401) {
            // Unauthorized: send the user back to the splash screen.
            Context applicationContext = this.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            // The preferences of a CredentialStore2 opened on the "credential_data" store are
            // passed to PrefsRestarter, with SplashActivity as the target and the flag value
            // unchanged.
            PrefsRestarter.restartActivity(new CredentialStore2(applicationContext, "credential_data").prefs, applicationContext, SplashActivity.class, 268468224);
            ToastFactory.makeToast(applicationContext, "لطفا مجددا وارد حساب کاربری خود شوید.").show();
        } else {
            // All other throwables land here, including an ApiException whose code is not 401 and
            // any error that is not an ApiException.
            ErrorDialogs.apiDialog(this.activity, this.error, new LocationNameDialogAction(this.activity, this.location)).show();
        }
        return Unit.INSTANCE;
    }
}
