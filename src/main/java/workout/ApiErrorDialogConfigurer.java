package workout;

import kotlin.Unit;

import api.ApiDialogBuilder;

import com.valtedor.app.modules.workout.WorkoutActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sets the listeners of the API error dialog: one syncs the workout again,
 * the other only closes the dialog.
 */
public final class ApiErrorDialogConfigurer extends kotlin.jvm.internal.Lambda implements Function1 {
    public final WorkoutActivity activity;

    public ApiErrorDialogConfigurer(WorkoutActivity workoutActivity) {
        super(1);
        this.activity = workoutActivity;
    }

    @Override
    public Object invoke(Object apiDialogBuilder) {
        Intrinsics.checkNotNullParameter((ApiDialogBuilder) apiDialogBuilder, "$this$apiDialog");
        ((ApiDialogBuilder) apiDialogBuilder).onRetry(new ReloadWorkoutListener(this.activity));
        ((ApiDialogBuilder) apiDialogBuilder).onCancel(NoOpDismissListener.INSTANCE);
        return Unit.INSTANCE;
    }
}
