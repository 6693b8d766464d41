/*
 * Connects an AllGroupsActivity to two triggers that both end in its fetchGroups: a result coming
 * back from another activity, and the endless-scroll listener asking for more items. A RESULT_OK
 * result first rewinds the activity's page to 1 and resets its pagination listener. A load-more
 * call fetches with whatever paging state the activity already holds. All the state involved lives
 * on the activity.
 */
package app.allgroups;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.valtedor.app.modules.allGroups.AllGroupsActivity;

import app.common.EndlessScrollListener;

import kotlin.jvm.internal.Intrinsics;

public final class AllGroupsCallback implements ActivityResultCallback<ActivityResult>, EndlessScrollListener.OnLoadMoreListener {
    public final AllGroupsActivity $this;

    public AllGroupsCallback(AllGroupsActivity allGroupsActivity, int variant) {
        this.$this = allGroupsActivity;
    }

    @Override
    public void onActivityResult(ActivityResult obj) {
        AllGroupsActivity allGroupsActivity = this.$this;
        ActivityResult activityResult = (ActivityResult) obj;
        // Fails at once if the held activity is null, before any of its fields are touched.
        Intrinsics.checkNotNullParameter(allGroupsActivity, "this$0");
        // On RESULT_OK paging restarts at page 1 and the scroll listener is reset before fetching,
        // so the list reloads from its first page.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            allGroupsActivity.page = 1;
            allGroupsActivity.getPaginationListener().reset();
            allGroupsActivity.fetchGroups();
        }
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView recyclerView) {
        AllGroupsActivity allGroupsActivity = this.$this;
        Intrinsics.checkNotNullParameter(allGroupsActivity, "this$0");
        // The page, count and view arguments are ignored, so the page fetched comes from the
        // activity's own fields rather than from the listener's count.
        allGroupsActivity.fetchGroups();
    }
}
