/*
 * Sets item offsets so a RecyclerView grid gets even spacing between its columns and rows.
 */
package app.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;

    /**
     * Spacing between the items of a grid of spanCount columns (1 for a list), laid out right to
     * left; includeEdge also spaces the outer edges.
     */
    public SpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Views with no adapter position (-1, e.g. during removal) get zero offsets.
        int position = recyclerView.getChildAdapterPosition(view);
        if (position >= 0) {
            int i = this.spanCount;
            int i2 = position % i;
            int i3 = this.spacing;
            if (!this.includeEdge) {
                // Without edges, spanCount 3 and spacing 30 give columns 0, 1, 2 left/right of
                // 20/0, 10/10, 0/20, so each gap between neighbours sums to 30 and outer sides get
                // none; rows after the first get top spacing.
                rect.left = i3 - ((i3 * (i2 + 1)) / i);
                rect.right = (i3 * i2) / i;
                if (position >= i) {
                    rect.top = i3;
                }
                return;
            }
            // With edges the same values give 10/30, 20/20, 30/10, so outer sides also get 30; the
            // first row gets top spacing and every row bottom spacing.
            rect.left = (i3 * (i2 + 1)) / i;
            rect.right = i3 - ((i3 * i2) / i);
            if (position < i) {
                rect.top = i3;
            }
            rect.bottom = i3;
            return;
        }
        rect.left = 0;
        rect.right = 0;
        rect.top = 0;
        rect.bottom = 0;
    }
}
