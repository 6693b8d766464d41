package app.addgroup.support;

import api.DialogHelper;

import app.common.CustomDialog;

import com.valtedor.app.modules.addGroup.AddGroupActivity;

/**
 * Retry button of the cover-upload error dialog: closes the dialog and uploads the cover again with
 * the same flag.
 */
public final class CoverErrorPrimaryAction implements DialogHelper.DialogListener {
    public final AddGroupActivity activity;
    public final boolean retryOnError;

    public CoverErrorPrimaryAction(AddGroupActivity activity, boolean retryOnError) {
        this.activity = activity;
        this.retryOnError = retryOnError;
    }

    @Override
    public final void onClick(CustomDialog it) {
        it.dismiss();
        this.activity.launchCoverUpload(this.retryOnError);
    }
}
