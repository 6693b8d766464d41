package app.direction.map;

import android.app.Activity;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;

import android.content.IntentSender;

import androidx.activity.result.IntentSenderRequest;
import androidx.constraintlayout.widget.Group;

import databinding.FragmentMapDirectionBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

/**
 * Handles the location settings check and the result of its resolution.
 */
public final class ResolutionResultHandler implements OnCompleteListener<LocationSettingsResponse>, ActivityResultCallback<ActivityResult> {

    public final MapDirectionFragment owner;

    /**
     * The id argument is not stored. Every instance behaves the same whatever id is passed.
     */
    public ResolutionResultHandler(MapDirectionFragment mapDirectionFragment, int id) {
        this.owner = mapDirectionFragment;
    }

    /**
     * Starts location updates when the resolution succeeded; otherwise shows the default location.
     */
    @Override
    public void onActivityResult(ActivityResult activityResult) {
        MapDirectionFragment mapDirectionFragment = this.owner;
        Intrinsics.checkNotNullParameter(mapDirectionFragment, "this$0");
        // Any other result, such as the user cancelling the settings
        // dialog, falls through to the default location.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            mapDirectionFragment.startLocationUpdates();
            return;
        }
        // With no user location, the camera goes to defaultLatLng. The loading group is hidden and
        // the content is shown, so the screen does not stay in loading.
        mapDirectionFragment.moveCamera(mapDirectionFragment.defaultLatLng, false);
        FragmentMapDirectionBinding bottomBarBinding = mapDirectionFragment.binding;
        Intrinsics.checkNotNull(bottomBarBinding);
        ((Group) bottomBarBinding.grpGettingLocation).setVisibility(View.GONE);
        FragmentMapDirectionBinding bottomBarBinding2 = mapDirectionFragment.binding;
        Intrinsics.checkNotNull(bottomBarBinding2);
        ((Group) bottomBarBinding2.grpContent).setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete(Task<LocationSettingsResponse> task) {
        MapDirectionFragment mapDirectionFragment = this.owner;
        Intrinsics.checkNotNullParameter(mapDirectionFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        try {
            // Returns normally when the location settings are satisfied. The camera and content
            // are then left as they are, with no fallback here.
            task.getResult(ApiException.class);
        } catch (ApiException exception) {
            // Status code 6: the settings can be resolved by showing the system dialog.
            if (exception.getStatusCode() == 6) {
                try {
                    // Keeps the catch of the checked SendIntentException below legal.
                    if (false) {
                        throw (IntentSender.SendIntentException) null;
                    }
                    ActivityResultLauncher<IntentSenderRequest> launcher = mapDirectionFragment.permissionLauncher;
                    // The cast fails with ClassCastException when the status carries no resolvable
                    // type. That case is printed and falls back to the default location.
                    IntentSender intentSender = ((ResolvableApiException) exception).getResolution().getIntentSender();
                    launcher.launch(new IntentSenderRequest.Builder(intentSender).build(), null);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                    onActivityResult(new ActivityResult(0, null));
                }
            } else {
                onActivityResult(new ActivityResult(0, null));
            }
        }
    }
}
