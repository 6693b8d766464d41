/*
 * Uploads the image at avatarPath with challenge_id through the user API, then closes the progress
 * dialog and updates the screen on the main thread. The success flag passed in picks the branch,
 * not the outcome of execute. True shows the avatar and sets an OK result. False continues the
 * upload chain to the challenge images or, if there are none, closes the screen.
 */
package createchallenge.support

import android.view.View

import api.AvatarUploadBlock
import api.UploadRequest
import com.bumptech.glide.Glide
import com.valtedor.app.modules.createChallenge.CreateChallengeActivity
import app.common.ToastFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setAvatarApiJob(activity: CreateChallengeActivity, success: Boolean) {
  val api = activity.userApi
  api.UploadRequest(api.baseUrl + "user/group/challenge/avatar").run {
    // avatarPath must be non-null here or the call throws.
    part = configurePart(AvatarUploadBlock(activity.avatarPath!!, api, this))
    formFields =
      mapOf(
        Pair("challenge_id", activity.challengeId)
      )
    execute()
  }
  withContext(Dispatchers.Main) {
    activity.progressDialog.dismiss()
    if (success) {
      activity.binding.cnsAddAvatar.visibility = View.GONE
      activity.binding.imgAvatar.visibility = View.VISIBLE
      Glide.with(activity.applicationContext).load(activity.avatarPath)
        .apply(activity.avatarOptions)
        .into(activity.binding.imgAvatar)
      // -1 is Activity.RESULT_OK.
      activity.setResult(-1)
    } else {
      when {
        // Remaining images are uploaded one after another before the screen closes.
        activity.imageAdapter.images.size > 0 ->
          CreateChallengeActivity.uploadNextImage(activity)
        else -> {
          ToastFactory.makeToast(
            activity.applicationContext,
            "چالش شما با موفقیت ایجاد شد",
            0
          ).show()
          activity.setResult(-1)
          activity.finish()
        }
      }
    }
  }
}
