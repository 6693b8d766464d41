/*
 * Watches a RecyclerView's scrolling and asks an OnLoadMoreListener for the next page when the
 * last visible item comes within visibleThreshold of the end. loading blocks further requests
 * until the item count grows past previousTotal, which marks the page as arrived. A shrinking
 * count restarts paging at page 0, and reset does the same on demand.
 */
package app.common;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Last page number requested; it is incremented before each request, so the first request is
     * page 1.
     */
    public int currentPage;
    public OnLoadMoreListener listener;
    public RecyclerView.LayoutManager layoutManager;
    public boolean loading;
    /**
     * Item count seen when the last page arrived.
     */
    public int previousTotal;
    public int visibleThreshold;

    public interface OnLoadMoreListener {
        void onLoadMore(int i, int i2, RecyclerView recyclerView);
    }

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager, OnLoadMoreListener onLoadMoreListener) {
        this.visibleThreshold = 3;
        this.loading = true;
        this.listener = onLoadMoreListener;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int itemCount = this.layoutManager.getItemCount();
        RecyclerView.LayoutManager manager = this.layoutManager;
        int lastVisible = 0;
        // GridLayoutManager is checked before LinearLayoutManager, which it extends; any other
        // manager leaves lastVisible at 0.
        if (!(manager instanceof StaggeredGridLayoutManager)) {
            if (manager instanceof GridLayoutManager) {
                lastVisible = ((GridLayoutManager) manager).findLastVisibleItemPosition();
            } else if (manager instanceof LinearLayoutManager) {
                lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            }
        } else {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) manager;
            int spanCount = staggeredGridLayoutManager.getSpanCount();
            int[] positions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            // Take the largest last-visible position across all spans.
            int last = spanCount - 1;
            // With no spans the loop is skipped and lastVisible stays 0.
            if (last >= 0) {
                int index = 0;
                while (true) {
                    int next = index + 1;
                    if (index == 0) {
                        lastVisible = positions[index];
                    } else if (positions[index] > lastVisible) {
                        lastVisible = positions[index];
                    }
                    if (next > last) {
                        break;
                    }
                    index = next;
                }
            }
        }
        // A smaller count means items were removed or replaced, so paging restarts; at zero items
        // loading is set, so the next growth counts as a loaded page.
        if (itemCount < this.previousTotal) {
            this.currentPage = 0;
            this.previousTotal = itemCount;
            if (itemCount == 0) {
                this.loading = true;
            }
        }
        if (this.loading && itemCount > this.previousTotal) {
            this.loading = false;
            this.previousTotal = itemCount;
        }
        // Example: with 20 items and a threshold of 3, a last visible position of 18 gives 21 >
        // 20, so page currentPage + 1 is requested.
        if (!this.loading && lastVisible + this.visibleThreshold > itemCount) {
            int page = this.currentPage + 1;
            this.currentPage = page;
            OnLoadMoreListener onLoadMoreListener = this.listener;
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore(page, itemCount, recyclerView);
            }
            // loading stays true until the count rises, so repeated scroll events fire only one
            // request per page.
            this.loading = true;
        }
    }

    public final void reset() {
        this.currentPage = 0;
        this.previousTotal = 0;
        this.loading = true;
    }
}
