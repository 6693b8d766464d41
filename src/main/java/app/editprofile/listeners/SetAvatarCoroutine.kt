package app.editprofile.listeners

import android.app.Activity
import api.AvatarUploadAltBlock
import api.UploadRequest
import com.bumptech.glide.Glide
import com.valtedor.app.modules.editProfile.EditProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SetAvatarCoroutine {

    suspend fun set(activity: EditProfileActivity) {
        val apiService = EditProfileActivity.getApiService(activity)
        // avatarPath must be set (the compressed picture), and the same file is later shown as the
        // avatar image.
        val avatarPath = activity.avatarPath!!
        // Build and run the upload request against the "user/avatar" endpoint
        val request = apiService.UploadRequest(apiService.baseUrl + "user/avatar", null, null, null, null, 30)
        request.part = request.configurePart(AvatarUploadAltBlock(avatarPath, apiService, request))
        request.execute()
        withContext(Dispatchers.Main) {
            AvatarUpdateUi.update(activity)
        }
    }

    object AvatarUpdateUi {
        fun update(activity: EditProfileActivity) {
            activity.progressDialog.dismiss()
            // Using the application context ties this load to the app's lifetime rather than to
            // this activity's.
            Glide.with(activity.applicationContext)
                    .load(activity.avatarPath)
                    .apply(activity.avatarRequestOptions)
                    .into(activity.binding.avatarImage)
            activity.setResult(Activity.RESULT_OK)
        }
    }
}
