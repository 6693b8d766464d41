/*
 * Fades an activity's toolbar title in as its app bar collapses. The constructor chosen fixes
 * kind: 0 for ChallengeActivity, 1 for EventActivity and 2 for PlaceActivity. That kind decides
 * which cast onOffsetChanged applies to owner, so the cast always matches the stored object. All
 * three branches compute the same alpha and differ only in the activity type.
 */
package app.challenge;

import com.google.android.material.appbar.AppBarLayout;
import com.valtedor.app.modules.challenge.ChallengeActivity;
import com.valtedor.app.modules.event.EventActivity;
import com.valtedor.app.modules.place.PlaceActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AppBarAlphaListener implements AppBarLayout.OnOffsetChangedListener {
    public final int kind;

    public final Object owner;

    public AppBarAlphaListener(ChallengeActivity challengeActivity) {
        this.kind = 0;
        this.owner = challengeActivity;
    }

    public AppBarAlphaListener(EventActivity eventActivity) {
        this.kind = 1;
        this.owner = eventActivity;
    }

    public AppBarAlphaListener(PlaceActivity placeActivity) {
        this.kind = 2;
        this.owner = placeActivity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        switch (this.kind) {
            case 0:
                ChallengeActivity challengeActivity = (ChallengeActivity) this.owner;
                int i1 = ChallengeActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(challengeActivity, "this$0");
                // Alpha is the collapsed fraction. Offset 0 gives 0, which is invisible, and an
                // offset of minus the full scroll range gives 1. For a range of 200 and an offset
                // of -50, the alpha is 50 / 200 = 0.25.
                float abs = (float) Math.abs(offset) / appBarLayout.getTotalScrollRange();
                challengeActivity.getBinding().toolbarTitle.setAlpha(abs);
                return;
            case 1:
                EventActivity eventActivity = (EventActivity) this.owner;
                int i2 = EventActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(eventActivity, "this$0");
                float abs2 = (float) Math.abs(offset) / appBarLayout.getTotalScrollRange();
                eventActivity.getBinding().toolbarTitle.setAlpha(abs2);
                return;
            // Any kind other than 0 or 1 lands here, and only the PlaceActivity constructor sets
            // such a value.
            default:
                PlaceActivity placeActivity = (PlaceActivity) this.owner;
                int i3 = PlaceActivity.UNUSED_REQUEST_ZERO;
                Intrinsics.checkNotNullParameter(placeActivity, "this$0");
                float abs3 = (float) Math.abs(offset) / appBarLayout.getTotalScrollRange();
                placeActivity.getBinding().toolbarTitle.setAlpha(abs3);
                return;
        }
    }
}
