/*
 * Handles the two choices of the avatar image-source dialog, closing the dialog before either
 * permission check. The camera path is set before the permission is asked for, so
 * CameraPermissionListener and the camera result in EditProfileCallbacks both read the same
 * lastTakenImagePath.
 */
package app.editprofile.listeners;

import android.os.Environment;
import android.widget.Toast;

import com.valtedor.app.modules.editProfile.EditProfileActivity;
import com.karumi.dexter.Dexter;

import imagesource.ImageSourceDialog;

import java.io.File;

/**
 * Image source chooser for the avatar: the camera choice reserves a new image path and
 * requests the camera permission, the gallery choice requests the storage permission.
 */
public final class PermissionRequestHandler extends ImageSourceDialog {
    public final EditProfileActivity activity;
    public PermissionRequestHandler(EditProfileActivity activity) { super(activity); this.activity = activity; }

    @Override
    public void onCameraClick(ImageSourceDialog it) {
        it.dismiss();
        try {
            StringBuilder builder = new StringBuilder();
            File externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM);
            // The file name is the current time in milliseconds placed under the app's DCIM files
            // directory, for example .../DCIM/1700000000000.jpg, so each new millisecond gives a
            // new name.
            activity.lastTakenImagePath = builder
                    .append(externalFilesDir == null ? (Object) null : (Object) externalFilesDir.getAbsolutePath())
                    .append('/').append(System.currentTimeMillis()).append(".jpg").toString();
            Dexter.withContext(activity).withPermission("android.permission.CAMERA")
                    .withListener(new CameraPermissionListener(activity)).check();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGalleryClick(ImageSourceDialog it) {
        it.dismiss();
        Dexter.withContext(activity).withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(new GalleryPermissionListener(activity)).check();
    }
}
