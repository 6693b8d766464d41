/*
 * Single callback object for a ChallengesFragment with two roles: as an endless-scroll listener it
 * asks the fragment to load challenges, and as an activity-result callback it reacts to a child
 * screen that has returned. On RESULT_OK it closes the current activity and opens a fresh
 * GroupActivity for the fragment's group on tab 2.
 */
package app.group.challenges;

import android.app.Activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.valtedor.app.modules.group.GroupActivity;

import app.common.EndlessScrollListener;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class GroupActivityListener implements ActivityResultCallback, EndlessScrollListener.OnLoadMoreListener {

    public final ChallengesFragment fragment;

    public GroupActivityListener(ChallengesFragment challengesFragment, int i) {
        this.fragment = challengesFragment;
    }

    @Override // app.common.EndlessScrollListener.OnLoadMoreListener
    public final void onLoadMore(int page, int totalItemsCount, RecyclerView recyclerView) {
        ChallengesFragment challengesFragment = this.fragment;
        Intrinsics.checkNotNullParameter(challengesFragment, "this$0");
        // The page, count and view arguments are ignored; every scroll trigger just calls
        // loadChallenges on the fragment.
        challengesFragment.loadChallenges();
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        final ChallengesFragment challengesFragment = this.fragment;
        // The cast holds only when this callback is registered with a contract whose output is
        // ActivityResult, such as StartActivityForResult.
        ActivityResult activityResult = (ActivityResult) obj;
        int i = ChallengesFragment.ZERO;
        Intrinsics.checkNotNullParameter(challengesFragment, "this$0");
        // A cancelled or any other result leaves the screen untouched.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // on success, reopen the group screen at tab 2
            challengesFragment.requireActivity().finish();
            GroupActivity.Companion groupLauncher = GroupActivity.Companion;
            final int groupId = challengesFragment.groupId;
            Objects.requireNonNull(groupLauncher);
            Intrinsics.checkNotNullParameter(challengesFragment, "fragment");
            challengesFragment.startActivity(new Intent(challengesFragment.getContext(), GroupActivity.class).putExtra("group_id", groupId).putExtra("tab_index", 2));
        }
    }
}
