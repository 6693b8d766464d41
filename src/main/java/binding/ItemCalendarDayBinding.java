/*
 * Keeps the views of one calendar day cell: the root layout, the day text and the two views
 * vChallenge and vEvent. The fields are set once in the constructor and carry no null annotations,
 * so nothing here checks what is passed.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of item_calendar_day, bound by DayAdapter. */
public final class ItemCalendarDayBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView txtDay;
    public final View vChallenge;
    public final View vEvent;

    public ItemCalendarDayBinding(ConstraintLayout rootView, AppCompatTextView txtDay, View vChallenge, View vEvent) {
        this.rootView = rootView;
        this.txtDay = txtDay;
        this.vChallenge = vChallenge;
        this.vEvent = vEvent;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
