package com.valtedor.app.modules.workout;

import api.DialogHelper;
import app.common.CustomDialog;

/**
 * The "yes" answer of the stop-workout question: closes the dialog and ends the workout.
 */
public final class EndWorkoutCallback implements DialogHelper.DialogListener {
    public final WorkoutActivity activity;

    public EndWorkoutCallback(WorkoutActivity workoutActivity) {
        this.activity = workoutActivity;
    }

    @Override
    public final void onClick(CustomDialog dialog) {
        dialog.dismiss();
        WorkoutActivity.Companion.launchSync(this.activity);
    }
}
