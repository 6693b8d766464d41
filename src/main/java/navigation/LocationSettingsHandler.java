/*
 * Reacts to the outcome of a location settings check and to the user's answer to the settings
 * prompt. As an OnCompleteListener it inspects the finished task; a failure whose status code
 * allows user resolution launches the resolution intent through the activity's launcher. As an
 * ActivityResultCallback it receives that prompt's result and restarts location updates when the
 * user accepts.
 */
package navigation;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.content.IntentSender;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.valtedor.app.modules.navigation.NavigationActivity;

public final class LocationSettingsHandler implements OnCompleteListener, ActivityResultCallback {
    public final NavigationActivity activity;

    public LocationSettingsHandler(NavigationActivity navigationActivity, int kind) {
        activity = navigationActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // Location updates restart only when the user accepted the settings change.
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.startLocationUpdates();
        }
    }

    @Override
    public void onComplete(Task task) {
        try {
            if (false) {
                throw (ApiException) null;
            }
            ((Task<?>) task).getResult(ApiException.class);
        } catch (ApiException exception) {
            // the location settings can be resolved by the user
            if (exception.getStatusCode() == 6) {
                try {
                    if (false) {
                        throw (IntentSender.SendIntentException) null;
                    }
                    ActivityResultLauncher<IntentSenderRequest> launcher = activity.getPermissionLauncher();
                    // The exception must also be a ResolvableApiException. A failed cast is caught and logged,
                    // and no prompt is shown.
                    IntentSender intentSender = ((ResolvableApiException) exception).getResolution().getIntentSender();
                    launcher.launch(new IntentSenderRequest.Builder(intentSender).build(), null);
                } catch (IntentSender.SendIntentException e) {
                    // A failure to send the intent is only logged.
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
