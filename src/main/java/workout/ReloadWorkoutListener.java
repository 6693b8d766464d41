/*
 * Dialog button callback used as the retry action of the workout API error dialog. It closes the
 * dialog, then starts a new workout sync for the captured activity through
 * WorkoutActivity.Companion.launchSync.
 */
package workout;

import api.DialogHelper;
import app.common.CustomDialog;

import com.valtedor.app.modules.workout.WorkoutActivity;

/**
 * Dismisses the dialog and syncs the workout again.
 */
public final class ReloadWorkoutListener implements DialogHelper.DialogListener {

    public final WorkoutActivity activity;

    public ReloadWorkoutListener(WorkoutActivity workoutActivity) {
        this.activity = workoutActivity;
    }

    @Override // api.DialogHelper.DialogListener
    public final void onClick(CustomDialog it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // The dialog is dismissed before the sync starts, so a new error dialog from the sync is
        // not stacked on top of this one.
        it.dismiss();
        WorkoutActivity.Companion.launchSync(this.activity);
    }
}
