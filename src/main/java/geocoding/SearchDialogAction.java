/*
 * Builder lambda for the search error dialog. Retry repeats searchLocation with the same query
 * through SearchRetryAction, and cancel closes the picker through SearchDismissAction.
 * SearchErrorCoroutine passes it to ErrorDialogs.apiDialog. It matches LocationNameDialogAction,
 * but is keyed by query text instead of coordinates.
 */
package geocoding;

import com.valtedor.app.modules.locationPicker.LocationPickerActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import api.ApiDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SearchDialogAction extends Lambda implements Function1 {
    public final LocationPickerActivity activity;
    public final String query;

    public SearchDialogAction(LocationPickerActivity locationPickerActivity, String str) {
        super(1);
        this.activity = locationPickerActivity;
        this.query = str;
    }

    @Override
    public Object invoke(Object obj) {
        ApiDialogBuilder ApiDialogBuilder = (ApiDialogBuilder)obj;
        Intrinsics.checkNotNullParameter(ApiDialogBuilder, "$this$apiDialog");
        ApiDialogBuilder.onRetry(new SearchRetryAction(this.activity, this.query));
        ApiDialogBuilder.onCancel(new SearchDismissAction(this.activity));
        return Unit.INSTANCE;
    }
}
