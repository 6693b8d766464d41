/*
 * One object serves ChallengeActivity both as the map's click listener and as the callback for an
 * activity result. The kind argument is accepted but not stored, so every instance behaves the
 * same. A map click opens the map. A returned result can mark this activity's own result and
 * reload the challenge.
 */
package app.challenge;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;
import com.valtedor.app.modules.challenge.ChallengeActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.google.android.gms.maps.GoogleMap;

public final class ChallengeActivityCallbacks implements GoogleMap.OnMapClickListener, ActivityResultCallback<ActivityResult> {
    public final ChallengeActivity activity;

    public ChallengeActivityCallbacks(ChallengeActivity challengeActivity, int kind) {
        this.activity = challengeActivity;
    }

    @Override
    public void onActivityResult(ActivityResult value) {
        ChallengeActivity challengeActivity = this.activity;
        ActivityResult result = (ActivityResult) value;
        int i = ChallengeActivity.CLASS_INIT;
        // The check throws if the activity reference is null, before the result is read.
        Intrinsics.checkNotNullParameter(challengeActivity, "this$0");
        // Only RESULT_OK propagates. The same code is set for this activity's caller and the
        // challenge is refreshed; other results do nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            challengeActivity.setResult(-1);
            challengeActivity.refreshChallenge();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        ChallengeActivity challengeActivity = this.activity;
        int i = ChallengeActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(challengeActivity, "this$0");
        // Any tap on the map opens the map screen; the clicked coordinates are ignored.
        challengeActivity.openMap();
    }
}
