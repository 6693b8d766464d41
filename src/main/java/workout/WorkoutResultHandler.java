package workout;

import a6.i_2;

import android.content.IntentSender;

import androidx.activity.result.f_2;

import app.workout.dialog.StartWorkoutDialog;

import com.valtedor.app.modules.workout.WorkoutActivity;

/**
 * Handles the location settings check of the workout and the result of its resolution.
 */
public final class WorkoutResultHandler implements StartWorkoutDialog.WorkoutStartListener, a6.d_2<q5.e_2>, androidx.activity.result.b_2 {

    public final WorkoutActivity activity;

    public WorkoutResultHandler(WorkoutActivity workoutActivity, int id) {
        this.activity = workoutActivity;
    }

    /**
     * Starts location updates when the resolution succeeded.
     */
    @Override
    public void c(Object obj) {
        WorkoutActivity workoutActivity = this.activity;
        androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) obj;
        int initialState = WorkoutActivity.INITIAL_STATE;
        w.d_2.h(workoutActivity, "this$0");
        // -1 is Activity.RESULT_OK. A declined resolution starts nothing and shows no fallback.
        if (activityResult.n == -1) {
            workoutActivity.startLocationUpdates();
        }
    }

    @Override
    public void d(i_2<q5.e_2> task) {
        WorkoutActivity workoutActivity = this.activity;
        int initialState = WorkoutActivity.INITIAL_STATE;
        w.d_2.h(workoutActivity, "this$0");
        w.d_2.h(task, "task");
        try {
            // Returns normally when the settings are already satisfied. No location updates are
            // started from here in that case.
            task.j(r4.a_2.class);
        } catch (r4.a_2 exception) {
            // Status code 6: the settings can be resolved by showing the system dialog.
            if (exception.n.o == 6) {
                try {
                    // Keeps the catch of the checked SendIntentException below legal.
                    if (false) {
                        throw (IntentSender.SendIntentException) null;
                    }
                    androidx.activity.result.c_2<f_2> permissionLauncher = workoutActivity.permissionLauncher;
                    // The exception must be r4.e_2 to carry an intent. Otherwise the
                    // ClassCastException below is printed and nothing else happens.
                    IntentSender intentSender = ((r4.e_2) exception).n.q.getIntentSender();
                    // The launcher's result comes back to c, which starts updates only on success.
                    permissionLauncher.a(new f_2(intentSender, null, 0, 0), null);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
