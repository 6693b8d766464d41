/*
 * Dialog listener for the retry button. It closes the dialog, then starts a new load of the year
 * and month captured from the failed one.
 */
package calendar;

import api.DialogHelper;

import app.common.CustomDialog;

public final class RetryCallback implements DialogHelper.DialogListener {
    public final CalendarFragment $fragment;
    public final int $year;
    public final int $month;

    public RetryCallback(CalendarFragment calendarFragment, int i, int i2) {
        this.$fragment = calendarFragment;
        this.$year = i;
        this.$month = i2;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // loadEvents reads the fragment's view, so the retry needs that view to still exist.
        CalendarFragment.loadEvents(this.$fragment, this.$year, this.$month);
    }
}
