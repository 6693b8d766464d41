package app.challenge;

import com.google.android.gms.maps.model.LatLng;
import com.valtedor.app.modules.challenge.ChallengeActivity;

public final class ChallengeActivityCallbacks implements r5.c_2.c_3, androidx.activity.result.b_2 {
    public final ChallengeActivity activity;

    public ChallengeActivityCallbacks(ChallengeActivity challengeActivity, int kind) {
        this.activity = challengeActivity;
    }

    @Override
    public void c(Object value) {
        ChallengeActivity challengeActivity = this.activity;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) value;
        int i = ChallengeActivity.CLASS_INIT;
        w.d_2.h(challengeActivity, "this$0");
        // Only result code -1 propagates. The same code is set for this activity's caller and the
        // challenge is refreshed; other results do nothing.
        if (result.n == -1) {
            challengeActivity.setResult(-1);
            challengeActivity.refreshChallenge();
        }
    }

    @Override
    public void g(LatLng latLng) {
        ChallengeActivity challengeActivity = this.activity;
        int i = ChallengeActivity.CLASS_INIT;
        w.d_2.h(challengeActivity, "this$0");
        challengeActivity.openMap();
    }
}
