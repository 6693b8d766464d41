package app.editprofile.listeners;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.valtedor.app.modules.editProfile.EditProfileActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.common.ImageCaptureIntentFactory;

/**
 * Dexter listener for the camera permission — opens the camera on grant, writing to
 * the activity's last taken image path.
 */
public final class CameraPermissionListener implements PermissionListener {
    public final EditProfileActivity activity;
    public CameraPermissionListener(EditProfileActivity activity) { this.activity = activity; }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse p0) {
        ActivityResultLauncher<Intent> launcher = activity.cameraLauncher;
        ImageCaptureIntentFactory factory = (ImageCaptureIntentFactory) activity.intentFactory.getValue();
        // Same path reserved in PermissionRequestHandler.onCameraClick. The camera writes there,
        // and the camera result case crops from it.
        String path = activity.lastTakenImagePath;
        launcher.launch(factory.createCaptureIntent(path), null);
    }
    @Override
    public void onPermissionDenied(PermissionDeniedResponse p0) {
        // Denial shows a toast only. The reserved path stays set, but no camera opens.
        Toast.makeText(activity.getApplicationContext(), "عدم مجوز دسترسی به دوربین", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest p0, PermissionToken token) {
        // No custom rationale is shown, so the system prompt follows directly. A null token leaves
        // the request pending.
        if (token != null) token.continuePermissionRequest();
    }
}
