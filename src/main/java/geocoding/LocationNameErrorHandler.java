/*
 * Coroutine exception handler for the location-name request. It prints the stack trace and
 * launches LocationNameErrorCoroutine in GlobalScope on the main dispatcher, so the toast, restart
 * or error dialog is shown from the UI thread whatever thread the failure happened on. It keeps
 * the activity and coordinates so that the retry can repeat the same lookup.
 */
package geocoding;

import com.google.android.gms.maps.model.LatLng;
import com.valtedor.app.modules.locationPicker.LocationPickerActivity;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;

public final class LocationNameErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final LocationPickerActivity activity;
    public final LatLng location;

    /**
     * The key passed here must be CoroutineExceptionHandler.Key, or the coroutine context will not
     * find this element as its exception handler.
     */
    public LocationNameErrorHandler(CoroutineExceptionHandler.Key key, LocationPickerActivity locationPickerActivity, LatLng latLng) {
        super(key);
        this.activity = locationPickerActivity;
        this.location = latLng;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        exception.printStackTrace();
        GlobalScope main = GlobalScope.INSTANCE;
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        LocationPickerActivity activity = this.activity;
        LatLng location = this.location;
        // The null continuation is replaced when launch calls create on the coroutine.
        BuildersKt.launch(main, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LocationNameErrorCoroutine(exception, activity, location, null));
    }
}
