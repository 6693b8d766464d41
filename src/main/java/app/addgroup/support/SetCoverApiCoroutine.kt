/*
 * Uploads the pending cover for the current group, then on the main thread closes the loading
 * dialog and either shows the cover or passes the same flag on to launchAvatarUpload.
 */
package app.addgroup.support

import android.app.Activity
import api.CoverUploadRetryBlock
import api.Request
import com.bumptech.glide.Glide
import com.valtedor.app.modules.addGroup.AddGroupActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Uploads the group cover, then updates the UI or continues with the avatar upload
suspend fun AddGroupActivity.setCoverApi(success: Boolean) {
    val client = apiClient
    // group and pendingCover must be non-null before the call.
    val id = group!!.id
    val path = pendingCover!!
    val request = client.Request(client.baseUrl + "user/group/cover")
    request.body = request.buildBody(CoverUploadRetryBlock(path, client, request))
    request.params = mapOf(
        "group_id" to id,
    )
    request.send()
    withContext(Dispatchers.Main){
        loadingDialog.dismiss()
        if (success) {
            Glide.with(applicationContext)
                .load(pendingCover)
                .apply(coverOptions)
                .into(binding.coverImage)
            setResult(Activity.RESULT_OK)
        } else {
            // This chains the cover upload into the avatar upload step.
            launchAvatarUpload(success)
        }
    }
}
