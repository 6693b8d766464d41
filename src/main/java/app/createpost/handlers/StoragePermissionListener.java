/*
 * Dexter permission listener for storage access. On grant it asks the activity's storage helper
 * for a gallery intent and launches it through the activity's capture launcher. On denial it shows
 * a short toast, and when a rationale is due it continues the request without showing one.
 */
package app.createpost.handlers;

import android.widget.Toast;

import com.valtedor.app.modules.createPost.CreatePostActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.common.ImageCaptureIntentFactory;

public final class StoragePermissionListener implements PermissionListener {

    public final CreatePostActivity activity;

    public StoragePermissionListener(CreatePostActivity createPostActivity) {
        this.activity = createPostActivity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        CreatePostActivity createPostActivity = this.activity;
        createPostActivity.getCaptureLauncher().launch((createPostActivity.getStorage().createGalleryIntent()), null);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        Toast.makeText(this.activity.getApplicationContext(), "عدم مجوز دسترسی به حافظه", 0).show();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Continuing lets Dexter go on to the system prompt; a null token is skipped.
        if (permissionToken != null) {
            permissionToken.continuePermissionRequest();
        }
    }
}
