/*
 * Handles the three answers Dexter can give to one storage permission request on the
 * create-challenge screen. Only a grant moves on, by starting the gallery pick. A denial ends the
 * flow with a short toast and nothing else. A rationale request is passed straight back, so the
 * system asks again.
 */
package createchallenge.support;

import android.widget.Toast;

import com.valtedor.app.modules.createChallenge.CreateChallengeActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * Dexter listener for the storage permission. On grant it opens the gallery through coverLauncher,
 * whose callback crops the picked image.
 */
public final class StoragePermissionListener implements PermissionListener {
    public final CreateChallengeActivity activity;

    public StoragePermissionListener(CreateChallengeActivity createChallengeActivity) {
        this.activity = createChallengeActivity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        activity.getCoverLauncher().launch(activity.getImageLoader().createGalleryIntent());
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        Toast.makeText(activity.getApplicationContext(), "عدم مجوز دسترسی به حافظه", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Dexter may hand over a null token. Continuing resumes the request without showing any
        // rationale of the app's own.
        if (permissionToken != null) {
            permissionToken.continuePermissionRequest();
        }
    }
}
