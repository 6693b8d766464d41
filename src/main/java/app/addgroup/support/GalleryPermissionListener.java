/*
 * Reacts to the result of a single runtime permission request on the add-group screen. On grant,
 * it launches the activity's cover picker with the capture intent that the activity's image intent
 * factory builds for lastTakenImagePath. On denial, it shows a short toast. When a rationale is
 * due, it continues the request without showing one.
 */
package app.addgroup.support;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.valtedor.app.modules.addGroup.AddGroupActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.common.ImageCaptureIntentFactory;

public final class GalleryPermissionListener implements PermissionListener {

    public GalleryPermissionListener(AddGroupActivity addGroupActivity) {
        activity = addGroupActivity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // A null token is skipped rather than dereferenced; otherwise the request goes on to the
        // system prompt without a custom rationale.
        if (permissionToken != null) {
            permissionToken.continuePermissionRequest();
        }
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        Context application = activity.getApplicationContext();
        int length = 0;
        Toast makeText = Toast.makeText(application, "عدم مجوز دسترسی به دوربین", length);
        makeText.show();
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        ActivityResultLauncher<Intent> pickerLauncher = activity.coverPickerLauncher;
        ImageCaptureIntentFactory imageCaptureIntentFactory =  activity.getImageIntents();

        String pendingPath = activity.lastTakenImagePath;

        // Launches with no options; the result goes to the callback that coverPickerLauncher was
        // registered with.
        pickerLauncher.launch(imageCaptureIntentFactory.createCaptureIntent(pendingPath), null);
    }

    public final AddGroupActivity activity;
}
