/*
 * Activity-result callback for screens started from the group activity; the action code given at
 * construction selects its branch. Every branch ignores results other than RESULT_OK. On
 * RESULT_OK, code 0 notifies the new-post listeners and reloads the group. Code 1 sets the
 * activity's own result to OK and reloads. Any other code notifies the challenge listeners, sets
 * the result to OK and reloads.
 */
package app.group.handlers;

import android.app.Activity;

import java.util.Iterator;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.valtedor.app.modules.group.GroupActivity;

import kotlin.jvm.internal.Intrinsics;
import createchallenge.ChallengeRegistry;
import app.createpost.handlers.CallbackRegistry;

/** Reloads the group after a launched screen returns RESULT_OK. */
public final class GroupResultCallback implements ActivityResultCallback {
    public final int action;
    public final GroupActivity activity;

    public GroupResultCallback(GroupActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.action) {
            case 0: {
                GroupActivity groupActivity = this.activity;
                // The result is cast without a check, so this callback must be registered for a
                // launcher that delivers ActivityResult values.
                ActivityResult activityResult = (ActivityResult) result;
                GroupActivity.Companion companion = GroupActivity.Companion;
                Intrinsics.checkNotNullParameter(groupActivity, "this$0");
                // A cancelled or any other result code leaves the screen and its
                // own result untouched.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // Each listener registered on the new-post handler gets onUpdate in list order
                    // before the reload starts; an empty list goes straight to the reload.
                    Iterator<CallbackRegistry.Callback> it = groupActivity.getNewPostHandler().listeners.iterator();
                    while (it.hasNext()) {
                        it.next().onUpdate();
                    }
                    groupActivity.callGroupApiWithoutSetData();
                    return;
                }
                return;
            }
            case 1: {
                GroupActivity groupActivity = this.activity;
                ActivityResult activityResult = (ActivityResult) result;
                GroupActivity.Companion companion = GroupActivity.Companion;
                Intrinsics.checkNotNullParameter(groupActivity, "this$0");
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // -1 is the value of Activity.RESULT_OK, so the screen that started this
                    // activity also receives RESULT_OK when this one finishes.
                    groupActivity.setResult(-1);
                    groupActivity.callGroupApiWithoutSetData();
                    return;
                }
                return;
            }
            default: {
                GroupActivity groupActivity = this.activity;
                ActivityResult activityResult = (ActivityResult) result;
                GroupActivity.Companion companion = GroupActivity.Companion;
                Intrinsics.checkNotNullParameter(groupActivity, "this$0");
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // Challenge listeners are notified in list order before the result is set and
                    // the group reloaded; with none registered, only those two steps run.
                    Iterator<ChallengeRegistry.ChallengeListener> it = groupActivity.getChallengeHandler().listeners.iterator();
                    while (it.hasNext()) {
                        it.next().onChallengeChanged();
                    }
                    groupActivity.setResult(-1);
                    groupActivity.callGroupApiWithoutSetData();
                    return;
                }
                return;
            }
        }
    }
}
