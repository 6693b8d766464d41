/*
 * Coroutine exception handler for the search request. It prints the stack trace and then launches
 * SearchErrorCoroutine in GlobalScope on the main dispatcher, so the progress bar, clear button
 * and dialog are changed on the UI thread. It keeps the query so that a retry repeats exactly the
 * failed search.
 */
package geocoding;

import com.valtedor.app.modules.locationPicker.LocationPickerActivity;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;

public final class SearchLocationErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final LocationPickerActivity activity;
    public final String query;

    /**
     * The key passed here must be CoroutineExceptionHandler.Key, so that the coroutine context
     * finds this element as its handler.
     */
    public SearchLocationErrorHandler(CoroutineExceptionHandler.Key key, LocationPickerActivity locationPickerActivity, String str) {
        super(key);
        this.activity = locationPickerActivity;
        this.query = str;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        exception.printStackTrace();
        GlobalScope main = GlobalScope.INSTANCE;
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        LocationPickerActivity activity = this.activity;
        String str = this.query;
        // The arguments follow the SearchErrorCoroutine order of activity, exception, query. The
        // null continuation is replaced when launch calls create.
        BuildersKt.launch(main, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SearchErrorCoroutine(activity, exception, str, null));
    }
}
