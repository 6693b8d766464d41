package workout;

import ad.j_2;

import api.ApiDialogBuilder;

import com.valtedor.app.modules.workout.WorkoutActivity;

import kd.l_2;

/**
 * Sets the listeners of the API error dialog: one syncs the workout again,
 * the other only closes the dialog.
 */
public final class ApiErrorDialogConfigurer extends ld.h_2 implements l_2 {
    public final WorkoutActivity activity;

    public ApiErrorDialogConfigurer(WorkoutActivity workoutActivity) {
        super(1);
        this.activity = workoutActivity;
    }

    @Override
    public Object f(Object apiDialogBuilder) {
        w.d_2.h((ApiDialogBuilder) apiDialogBuilder, "$this$apiDialog");
        ((ApiDialogBuilder) apiDialogBuilder).onRetry(new ReloadWorkoutListener(this.activity));
        ((ApiDialogBuilder) apiDialogBuilder).onCancel(NoOpDismissListener.INSTANCE);
        return j_2.a;
    }
}
