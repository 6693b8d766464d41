/*
 * Uploads the cover at coverPath with challenge_id, then closes the progress dialog on the main
 * thread. A true flag shows the cover and sets an OK result. A false flag hands on to
 * setAvatarApi, so the cover, avatar and image uploads run in that order.
 */
package createchallenge.support

import api.CoverUploadBlock
import api.UploadRequest
import com.bumptech.glide.Glide
import com.valtedor.app.modules.createChallenge.CreateChallengeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setCoverApiJob(activity: CreateChallengeActivity, success: Boolean) {
  val api = activity.userApi
  api.UploadRequest(api.baseUrl + "user/group/challenge/cover").run {
    // coverPath must be set before this runs, or the call throws.
    part = configurePart(CoverUploadBlock(activity.coverPath!!, api, this))
    formFields =
      mapOf(
        Pair("challenge_id", activity.challengeId)
      )
    execute()
  }
  withContext(Dispatchers.Main) {
    activity.progressDialog.dismiss()
    if (success) {
      Glide.with(activity.applicationContext).load(activity.coverPath)
        .apply(activity.coverOptions)
        .into(activity.binding.coverImage)
      activity.setResult(-1)
    } else {
      CreateChallengeActivity.setAvatarApi(activity, success)
    }
  }
}
