/*
 * Dialog button callback bound to one fixed location. A click closes the dialog, then asks the map
 * fragment for nearby directions around the LatLng given at construction.
 */
package app.direction.map;

import api.DialogHelper;
import app.common.CustomDialog;

import com.google.android.gms.maps.model.LatLng;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses the dialog and fetches the directions near the given location.
 */
public final class MoveToLocationListener implements DialogHelper.DialogListener {

    public final MapDirectionFragment owner;

    /**
     * The point is captured when the listener is built, so later changes to the fragment's
     * userLatLng do not change which point is queried.
     */
    public final LatLng latLng;

    public MoveToLocationListener(MapDirectionFragment mapDirectionFragment, LatLng latLng) {
        this.owner = mapDirectionFragment;
        this.latLng = latLng;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
        MapDirectionFragment mapDirectionFragment = this.owner;
        LatLng latLng = this.latLng;
        mapDirectionFragment.getNearbyDirections(latLng);
    }
}
