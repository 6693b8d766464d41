/*
 * Dexter permission listener for the camera. When permission is granted, it builds a capture
 * intent aimed at the activity's current photo path and launches it through the activity's pick
 * launcher. On denial it shows a short toast, and when a rationale is due it simply continues the
 * request.
 */
package app.createpost.handlers;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.valtedor.app.modules.createPost.CreatePostActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.common.ImageCaptureIntentFactory;

import kotlin.jvm.internal.Intrinsics;

public final class CameraPermissionListener implements PermissionListener {

    public final CreatePostActivity activity;

    public CameraPermissionListener(CreatePostActivity createPostActivity) {
        this.activity = createPostActivity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        ActivityResultLauncher<Intent> launcher = this.activity.getPickLauncher();
        ImageCaptureIntentFactory imageCaptureIntentFactory =
                this.activity.getStorage();
        String path = this.activity.getCurrentPhotoPath();
        // The capture intent needs a target path; a null path throws an
        // UninitializedPropertyAccessException naming currentPhotoPath instead of launching.
        if (path != null) {
            launcher.launch((imageCaptureIntentFactory.createCaptureIntent(path)), null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("currentPhotoPath");
            throw null;
        }
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        Toast.makeText(this.activity.getApplicationContext(),
                "عدم مجوز دسترسی به دوربین", 0).show();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest,
                                                   PermissionToken permissionToken) {
        // Continuing the token lets Dexter go on with the permission request without showing any
        // rationale; a null token is skipped.
        if (permissionToken != null) {
            permissionToken.continuePermissionRequest();
        }
    }
}
