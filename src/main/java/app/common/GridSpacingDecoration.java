package app.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int firstItemOffset;
    public final int spacing;

    /**
     * Only spacing and firstItemOffset are kept. Bit 8 of i4 sets the offset to 0, and the column
     * count is fixed at 3.
     */
    public GridSpacingDecoration(int i, int i2, boolean z, int i3, int i4) {
        i3 = (i4 & 8) != 0 ? 0 : i3;
        this.spacing = i2;
        this.firstItemOffset = i3;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Items before firstItemOffset get no spacing at all.
        int position = recyclerView.J(view) - this.firstItemOffset;
        if (position >= 0) {
            // Spacing is split across three columns.
            int i = 3;
            int i2 = position % i;
            int i3 = this.spacing;
            // With spacing 30, columns 0, 1 and 2 get left 10, 20, 30 and right 30, 20, 10.
            rect.left = (i3 * (i2 + 1)) / i;
            rect.right = i3 - ((i3 * i2) / i);
            // Only the first row gets top spacing; every row gets bottom spacing.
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
