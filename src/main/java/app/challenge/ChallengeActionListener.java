/*
 * Handles map marker taps for three activities, with the constructor fixing kind and owner
 * together so the cast in onMarkerClick matches. Challenge and event screens open their map, while
 * the place screen opens directions.
 */
package app.challenge;

import com.valtedor.app.modules.challenge.ChallengeActivity;
import com.valtedor.app.modules.event.EventActivity;
import com.valtedor.app.modules.place.PlaceActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class ChallengeActionListener implements GoogleMap.OnMarkerClickListener {
    public final int kind;

    public final Object owner;

    public ChallengeActionListener(ChallengeActivity challengeActivity) {
        this.kind = 0;
        this.owner = challengeActivity;
    }

    public ChallengeActionListener(EventActivity eventActivity) {
        this.kind = 1;
        this.owner = eventActivity;
    }

    public ChallengeActionListener(PlaceActivity placeActivity) {
        this.kind = 2;
        this.owner = placeActivity;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        switch (this.kind) {
            case 0:
                ChallengeActivity challengeActivity = (ChallengeActivity) this.owner;
                int i1 = ChallengeActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(challengeActivity, "this$0");
                challengeActivity.openMap();
                // Returning true tells GoogleMap the tap is consumed, so its default marker
                // behaviour of moving the camera and showing an info window doesn't run. Every
                // branch returns true.
                return true;
            case 1:
                EventActivity eventActivity = (EventActivity) this.owner;
                int i2 = EventActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(eventActivity, "this$0");
                eventActivity.openMap();
                return true;
            // Reached only for kind 2, the PlaceActivity constructor. Here the action is
            // openDirections rather than openMap.
            default:
                PlaceActivity placeActivity = (PlaceActivity) this.owner;
                int i3 = PlaceActivity.UNUSED_REQUEST_ZERO;
                Intrinsics.checkNotNullParameter(placeActivity, "this$0");
                placeActivity.openDirections();
                return true;
        }
    }
}
