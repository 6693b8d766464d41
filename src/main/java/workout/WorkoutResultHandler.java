package workout;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

import android.content.IntentSender;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import app.workout.dialog.StartWorkoutDialog;

import com.valtedor.app.modules.workout.WorkoutActivity;

/**
 * Handles the location settings check of the workout and the result of its resolution.
 */
public final class WorkoutResultHandler implements StartWorkoutDialog.WorkoutStartListener, OnCompleteListener<LocationSettingsResponse>, ActivityResultCallback<ActivityResult> {

    public final WorkoutActivity activity;

    public WorkoutResultHandler(WorkoutActivity workoutActivity, int id) {
        this.activity = workoutActivity;
    }

    /**
     * Starts location updates when the resolution succeeded.
     */
    @Override
    public void onActivityResult(ActivityResult obj) {
        WorkoutActivity workoutActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        int initialState = WorkoutActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(workoutActivity, "this$0");
        // A declined resolution starts nothing and shows no fallback.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            workoutActivity.startLocationUpdates();
        }
    }

    @Override
    public void onComplete(Task<LocationSettingsResponse> task) {
        WorkoutActivity workoutActivity = this.activity;
        int initialState = WorkoutActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(workoutActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        try {
            // Returns normally when the settings are already satisfied. No location updates are
            // started from here in that case.
            task.getResult(ApiException.class);
        } catch (ApiException exception) {
            // Status code 6: the settings can be resolved by showing the system dialog.
            if (exception.getStatusCode() == 6) {
                try {
                    // Keeps the catch of the checked SendIntentException below legal.
                    if (false) {
                        throw (IntentSender.SendIntentException) null;
                    }
                    ActivityResultLauncher<IntentSenderRequest> permissionLauncher = workoutActivity.getPermissionLauncher();
                    // The exception must be a ResolvableApiException to carry an intent. Otherwise the
                    // ClassCastException below is printed and nothing else happens.
                    IntentSender intentSender = ((ResolvableApiException) exception).getResolution().getIntentSender();
                    // The launcher's result comes back to onActivityResult, which starts updates only on success.
                    permissionLauncher.launch(new IntentSenderRequest.Builder(intentSender).build(), null);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
