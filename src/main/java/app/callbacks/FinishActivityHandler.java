package app.callbacks;

import api.DialogHelper;

import app.common.CustomDialog;

public final class FinishActivityHandler implements DialogHelper.DialogListener {

    public final CaloriesTrendFragment owner;

    public FinishActivityHandler(CaloriesTrendFragment caloriesTrendFragment) {
        this.owner = caloriesTrendFragment;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // Dismisses the dialog before calling finish() on the result of requireActivity().
        owner.requireActivity().finish();
    }
}
