/*
 * Holds a month row's two views, its root layout and its day list, as public final fields; the
 * constructor only stores them and nothing here inflates or looks views up.
 */
package databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

/** Views of item_calendar_month, bound by MonthAdapter. */
public final class ItemChallengeImageBinding {
    public final LinearLayoutCompat root;
    public final RecyclerView rcvDays;

    public ItemChallengeImageBinding(LinearLayoutCompat root, RecyclerView rcvDays) {
        this.root = root;
        this.rcvDays = rcvDays;
    }
}
