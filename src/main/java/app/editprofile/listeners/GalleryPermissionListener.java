/*
 * Handles the result of the storage permission check started by PermissionRequestHandler's gallery
 * choice. A grant launches the gallery intent from the activity's intent factory on
 * galleryLauncher, and a denial shows a toast.
 */
package app.editprofile.listeners;

import android.content.Context;

import com.valtedor.app.modules.editProfile.EditProfileActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.common.ImageCaptureIntentFactory;
import app.common.ToastFactory;

/** Dexter listener for the storage permission — opens the gallery launcher on grant. */
public final class GalleryPermissionListener implements PermissionListener {
    public final EditProfileActivity activity;
    public GalleryPermissionListener(EditProfileActivity activity) { this.activity = activity; }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse p0) {
        activity.galleryLauncher.launch(((ImageCaptureIntentFactory) activity.intentFactory.getValue())
                .createGalleryIntent(), null);
    }
    @Override
    public void onPermissionDenied(PermissionDeniedResponse p0) {
        Context applicationContext = activity.getApplicationContext();
        ToastFactory.makeToast(applicationContext, "عدم مجوز دسترسی به حافظه").show();
    }
    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest p0, PermissionToken token) {
        // Continuing on a rationale lets the system permission prompt appear without a custom
        // explanation screen; a null token is ignored.
        if (token != null) token.continuePermissionRequest();
    }
}
