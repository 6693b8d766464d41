package app.editprofile.listeners;

import android.content.Context;

import com.valtedor.app.modules.editProfile.EditProfileActivity;

import app.common.ToastFactory;
import app.imagecompressor.CompressCallback;

import java.io.File;

/**
 * Image-compressor outcome callback for the avatar pick. {@link #onCompressed}
 * stores the compressed file's absolute path and uploads it;
 * {@link #onCompressError} logs the failure and shows a toast.
 */
public final class AvatarCompressCallback implements CompressCallback {
    public final EditProfileActivity activity;

    public AvatarCompressCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompressStart() {}

    @Override
    public void onCompressed(File imgFile) {
        // A null file is dropped silently, with no upload and no toast.
        if (imgFile != null) {
            // Set first because setAvatarApi takes only the activity, so the new path must already
            // be on it.
            activity.avatarPath = imgFile.getAbsolutePath();
            EditProfileActivity.setAvatarApi(activity);
        }
    }

    @Override
    public void onCompressError(Throwable error) {
        // error may be null. The toast is shown either way.
        if (error != null) error.printStackTrace();
        Context applicationContext = activity.getApplicationContext();
        ToastFactory.makeToast(applicationContext, "خطا در بارگذاری تصویر").show();
    }
}
