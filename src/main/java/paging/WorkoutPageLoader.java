package paging;

import androidx.recyclerview.widget.RecyclerView;

import com.valtedor.app.modules.workouts.WorkoutsActivity;

import app.common.EndlessScrollListener;

/**
 * Load-more listener of the workouts list: asks the activity for its next page.
 */
public final class WorkoutPageLoader implements EndlessScrollListener.OnLoadMoreListener {
    public final WorkoutsActivity activity;

    public WorkoutPageLoader(WorkoutsActivity workoutsActivity) {
        this.activity = workoutsActivity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView recyclerView) {
        // The page arguments are ignored; the activity tracks its own page number.
        activity.getWorkoutsApi();
    }
}
