package com.valtedor.app.modules.createChallenge

import android.app.Activity
import com.valtedor.app.model.UploadResponse
import app.common.ToastFactory

internal class UploadCompletedAction(
    private val activity: CreateChallengeActivity,
    private val uploads: List<UploadResponse>,
    private val index: Int
) {
    fun run() {
        activity.progressDialog.dismiss()
        // uploads must not be empty. Only one response is reported for item index.
        activity.imageAdapter.onUploadSuccess(
            uploads[uploads.lastIndex], index
        )

        // When finished, it returns RESULT_OK and closes. The toast depends on whether a challenge
        // was being edited. Otherwise the next image uploads.
        if (CreateChallengeActivity.isAllUploaded(activity)) {
            ToastFactory.makeToast(
                activity.applicationContext,
                if (activity.challenge == null) "چالش شما با موفقیت ایجاد شد"
                else "ویرایش چالش با موفقیت انجام شد",
                0
            ).show()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            CreateChallengeActivity.uploadNextImage(activity)
        }
    }
}
