package navigation;

import a6.i_2;

import android.content.IntentSender;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.valtedor.app.modules.navigation.NavigationActivity;

public final class LocationSettingsHandler implements r5.c_2.b_2, a6.d_2, ActivityResultCallback {
    public final NavigationActivity activity;

    /**
     * `kind` is accepted but never read.
     */
    public LocationSettingsHandler(NavigationActivity navigationActivity, int kind) {
        activity = navigationActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // -1 equals Activity.RESULT_OK. Location updates restart only when the user accepted the
        // settings change.
        if (result.n == -1) {
            activity.startLocationUpdates();
        }
    }

    @Override
    public void d(i_2 task) {
        try {
            if (false) {
                throw (r4.a_2) null;
            }
            task.j(r4.a_2.class);
        } catch (r4.a_2 exception) {
            // the location settings can be resolved by the user
            if (exception.n.o == 6) {
                try {
                    // This block never runs. It only lets the checked SendIntentException be named
                    // in the catch below.
                    if (false) {
                        throw (IntentSender.SendIntentException) null;
                    }
                    ActivityResultLauncher<IntentSenderRequest> launcher = activity.locationSettingsLauncher;
                    // The exception must also be an r4.e_2. A failed cast is caught and logged,
                    // and no prompt is shown.
                    IntentSender intentSender = ((r4.e_2) exception).n.q.getIntentSender();
                    launcher.launch(new IntentSenderRequest(intentSender, null, 0, 0), null);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
