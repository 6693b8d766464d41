package createchallenge.support;

import api.DialogHelper;

import app.common.CustomDialog;

import com.valtedor.app.modules.createChallenge.CreateChallengeActivity;

/**
 * Retry button of the cover-upload error dialog: closes the dialog and uploads the cover again with
 * the same flag, so the upload chain goes on as before.
 */
public final class CoverErrorRetryAction implements DialogHelper.DialogListener {
    public final CreateChallengeActivity activity;
    public final boolean allowRetry;

    public CoverErrorRetryAction(CreateChallengeActivity activity, boolean allowRetry) {
        this.activity = activity;
        this.allowRetry = allowRetry;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        CreateChallengeActivity.Companion.setCoverApi(this.activity, this.allowRetry);
    }
}
