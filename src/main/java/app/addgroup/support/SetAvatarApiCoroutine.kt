/*
 * Uploads the pending avatar file for the current group, then on the main thread closes the
 * loading dialog and either shows the new avatar or shows a fixed message and finishes the
 * activity.
 */
package app.addgroup.support

import android.app.Activity
import android.view.View
import android.widget.Toast
import api.AvatarUploadRetryBlock
import api.Request
import app.common.ToastFactory
import com.bumptech.glide.Glide
import com.valtedor.app.modules.addGroup.AddGroupActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Uploads the group avatar, then updates the UI on the main thread
suspend fun AddGroupActivity.setAvatarApi(success: Boolean) {
    val client = apiClient
    // group and pendingAvatar must both be set before this runs, because either one being null
    // throws here.
    val id = group!!.id
    val path = pendingAvatar!!
    val request = client.Request(client.baseUrl + "user/group/avatar")
    request.body = request.buildBody(AvatarUploadRetryBlock(path, client, request))
    request.params = mapOf(
            "group_id" to id,
    )
    request.send()
    withContext(Dispatchers.Main) {
        loadingDialog.dismiss()
        if (success) {
            binding.avatarPlaceholder.visibility = View.GONE
            binding.avatarImage.visibility = View.VISIBLE
            Glide.with(applicationContext)
                .load(pendingAvatar)
                .apply(avatarOptions)
                .into(binding.avatarImage)
            // Both branches set RESULT_OK, so the caller gets a result either way, and only the
            // else branch closes the screen.
            setResult(Activity.RESULT_OK)
        } else {
            ToastFactory.makeToast(
                applicationContext,
                "گروه شما با موفقیت ایجاد شد",
                Toast.LENGTH_SHORT
            ).show()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
