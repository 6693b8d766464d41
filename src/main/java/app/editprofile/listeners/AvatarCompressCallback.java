package app.editprofile.listeners;

import android.content.Context;

import com.valtedor.app.modules.editProfile.EditProfileActivity;

import app.common.ToastFactory;
import top.zibin.luban.OnCompressListener;

import java.io.File;

/**
 * Image-compressor outcome callback for the avatar pick. {@link #onSuccess}
 * stores the compressed file's absolute path and uploads it;
 * {@link #onError} logs the failure and shows a toast.
 */
public final class AvatarCompressCallback implements OnCompressListener {
    public final EditProfileActivity activity;

    public AvatarCompressCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {}

    @Override
    public void onSuccess(File imgFile) {
        // A null file is dropped silently, with no upload and no toast.
        if (imgFile != null) {
            // Set first because setAvatarApi takes only the activity, so the new path must already
            // be on it.
            activity.avatarPath = imgFile.getAbsolutePath();
            EditProfileActivity.setAvatarApi(activity);
        }
    }

    @Override
    public void onError(Throwable error) {
        // error may be null. The toast is shown either way.
        if (error != null) error.printStackTrace();
        Context applicationContext = activity.getApplicationContext();
        ToastFactory.makeToast(applicationContext, "خطا در بارگذاری تصویر").show();
    }
}
