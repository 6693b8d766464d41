package app.editprofile.listeners;

import com.valtedor.app.modules.editProfile.EditProfileActivity;

import api.DialogHelper;
import app.common.CustomDialog;

/** Retry button of the avatar-upload error dialog: dismisses it and uploads again. */
public final class AvatarRetryListener implements DialogHelper.DialogListener {
    public final EditProfileActivity activity;
    public AvatarRetryListener(EditProfileActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        // Repeats only the upload. The image is not picked or compressed again.
        EditProfileActivity.setAvatarApi(activity);
    }
}
