/*
 * Dialog button callback that closes the dialog and then asks the owning fragment to load the
 * calories trend for the period it was built with.
 */
package app.callbacks;

import api.DialogHelper;

import app.common.CustomDialog;

public final class DialogActionHandler implements DialogHelper.DialogListener {

    public final CaloriesTrendFragment owner;
    public final int position;

    public DialogActionHandler(CaloriesTrendFragment caloriesTrendFragment, int i) {
        this.owner = caloriesTrendFragment;
        this.position = i;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        CaloriesTrendFragment caloriesTrendFragment = owner;
        int i = this.position;
        int i2 = CaloriesTrendFragment.PERIOD_NONE;
        // position was fixed when the handler was built, so each period choice needs its own
        // handler instance.
        caloriesTrendFragment.loadCaloriesTrend(i);
    }
}
