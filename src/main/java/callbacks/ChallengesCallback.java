package callbacks;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.valtedor.app.modules.myChallenges.MyChallengesActivity;

/**
 * One class serves MyChallengesActivity as the challenge screen's result callback and as the
 * load-more listener of its list. The variant argument is not kept.
 */
public final class ChallengesCallback implements ActivityResultCallback<ActivityResult>,
        app.common.EndlessScrollListener.OnLoadMoreListener {
    public final MyChallengesActivity activity;

    public ChallengesCallback(MyChallengesActivity myChallengesActivity, int variant) {
        this.activity = myChallengesActivity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A changed challenge (RESULT_OK) reloads the list from its first page.
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.setPage(1);
            activity.getScrollListener().reset();
            activity.callChallengesApi();
        }
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView recyclerView) {
        // The page arguments are ignored; the activity tracks its own page number.
        activity.callChallengesApi();
    }
}
