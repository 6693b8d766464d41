/*
 * One-argument lambda that configures an ApiDialogBuilder for the location-name error dialog. It
 * wires the retry button to LocationConfirmAction and the cancel button to LocationDismissAction,
 * both bound to the same activity and coordinates. LocationNameErrorCoroutine passes it to
 * ErrorDialogs.apiDialog.
 */
package geocoding;

import com.google.android.gms.maps.model.LatLng;
import com.valtedor.app.modules.locationPicker.LocationPickerActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import api.ApiDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LocationNameDialogAction extends Lambda implements Function1 {
    public final LocationPickerActivity activity;
    public final LatLng location;

    public LocationNameDialogAction(LocationPickerActivity locationPickerActivity, LatLng latLng) {
        // The arity of 1 passed to Lambda matches Function1.
        super(1);
        this.activity = locationPickerActivity;
        this.location = latLng;
    }

    @Override
    public Object invoke(Object obj) {
        ApiDialogBuilder ApiDialogBuilder = (ApiDialogBuilder)obj;
        Intrinsics.checkNotNullParameter(ApiDialogBuilder, "$this$apiDialog");
        ApiDialogBuilder.onRetry(new LocationConfirmAction(this.activity, this.location));
        ApiDialogBuilder.onCancel(new LocationDismissAction(this.activity));
        // The builder is changed in place, so the lambda only returns Unit.
        return Unit.INSTANCE;
    }
}
