/*
 * Handles both halves of the location-settings flow that LocationPermissionListener starts.
 * onComplete reads the settings-check task and, when it failed with status 6, launches the
 * resolution through the activity's settings launcher. onActivityResult receives that launcher's
 * result and starts location updates only on RESULT_OK. It implements both interfaces so that it
 * can also serve as the launcher's result callback.
 */
package geocoding;

import android.app.Activity;

import android.content.IntentSender;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.valtedor.app.modules.locationPicker.LocationPickerActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LocationSettingsHandler implements OnCompleteListener, ActivityResultCallback {
    public final LocationPickerActivity activity;

    public LocationSettingsHandler(LocationPickerActivity locationPickerActivity, int n) {
        this.activity = locationPickerActivity;
    }

    @Override
    public final void onComplete(Task task) {
        LocationPickerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        try {
            ((Task<?>) task).getResult(ApiException.class);
        } catch (ApiException exception) {
            // Every status code other than 6 is dropped without any message to the user.
            if (exception.getStatusCode() == 6) {
                try {
                    // Lets the checked SendIntentException be caught below.
                    if (false) {
                        throw (IntentSender.SendIntentException) null;
                    }
                    // If the exception is not a ResolvableApiException this cast fails, and the
                    // ClassCastException catch below only prints it.
                    ResolvableApiException resolvable = (ResolvableApiException) exception;
                    ActivityResultLauncher<IntentSenderRequest> launcher = activity.getSettingsLauncher();
                    IntentSender intentSender = resolvable.getResolution().getIntentSender();
                    // The request is built from the resolution's IntentSender and launched with no
                    // options.
                    launcher.launch(new IntentSenderRequest.Builder(intentSender).build(), null);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        LocationPickerActivity activity = this.activity;
        ActivityResult result3 = (ActivityResult) result;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Updates start only when the user accepted the change; a cancel leaves
        // them off.
        if (result3.getResultCode() == Activity.RESULT_OK) {
            activity.startLocationUpdates();
        }
    }
}
